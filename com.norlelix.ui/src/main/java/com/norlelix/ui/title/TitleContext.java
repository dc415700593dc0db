package com.norlelix.ui.title;

/**
 * The window whose title shows the shop and its mode.
 */
public interface TitleContext {

    String getTitle();

    void setTitle(String title);
}
