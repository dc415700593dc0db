/*
 * Base class for table views. A subclass names its columns in getColumns and gives each cell's
 * text in getText. createPartControl builds one viewer column per name, with a label provider that
 * calls back into getText. show replaces the whole input on the UI thread, and it needs
 * createPartControl to have run, since it uses the viewer.
 */
package com.norlelix.ui.workbench.view;

import java.util.Collection;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.part.ViewPart;

/**
 * A view listing the items of one of the shop's resources in a table, one column a field.
 */
public abstract class TableView<T> extends ViewPart implements IAmsterdamView {

    /**
     * Created in createPartControl; show and setFocus both use it.
     */
    private TableViewer viewer;

    protected abstract String[] getColumns();

    protected abstract String getText(T item, int column);

    @Override
    public void createPartControl(Composite parent) {
        viewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER);
        viewer.getTable().setHeaderVisible(true);
        viewer.getTable().setLinesVisible(true);
        viewer.setContentProvider(ArrayContentProvider.getInstance());
        String[] columns = getColumns();
        for (int i = 0; i < columns.length; i++) {
            // A copy made on each iteration, so each label provider keeps its own column index.
            final int column = i;
            TableViewerColumn viewerColumn = new TableViewerColumn(viewer, SWT.NONE);
            viewerColumn.getColumn().setText(columns[i]);
            // The first column is 220 pixels wide and all the others are 160.
            viewerColumn.getColumn().setWidth(i == 0 ? 220 : 160);
            viewerColumn.setLabelProvider(new ColumnLabelProvider() {
                @Override
                @SuppressWarnings("unchecked")
                public String getText(Object element) {
                    // The content provider passes the collection's elements as they are, so each
                    // element is a T.
                    return TableView.this.getText((T) element, column);
                }
            });
        }
    }

    /**
     * Shows the items, from any thread.
     */
    protected void show(final Collection<? extends T> items) {
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                // The view may have been closed before the runnable runs.
                if (!viewer.getControl().isDisposed()) {
                    // ArrayContentProvider accepts a Collection, so the items become the rows in
                    // their iteration order.
                    viewer.setInput(items);
                }
            }
        });
    }

    @Override
    public void setFocus() {
        viewer.getControl().setFocus();
    }
}
