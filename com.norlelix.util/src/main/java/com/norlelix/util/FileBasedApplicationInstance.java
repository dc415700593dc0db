/*
 * Allows one running instance by taking an OS file lock on instance.lock in the local store. The
 * winner releases the lock in a shutdown hook, and it checks for instance.notify every 500 ms,
 * deleting the file and notifying listeners when it appears. A later instance fails to lock,
 * creates instance.notify, and start returns false for it. An IOException is logged and start
 * returns true, so the program still runs.
 */
package com.norlelix.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class FileBasedApplicationInstance extends ApplicationInstanceBase {

    private static final String LOCK_FILENAME = "instance.lock";
    private static final String NOTIFICATION_FILENAME = "instance.notify";
    private static final int NOTIFICATION_CHECK_PERIOD_MSEC = 500;
    private File myLockFile;
    private FileChannel myFileChannel;
    private FileLock myFileLock;
    
    @Override
    public boolean start() {
        try {

            myLockFile = new File(LocalStoreUtil.getLocalStorePath() + File.separator + LOCK_FILENAME);
            myFileChannel = new RandomAccessFile(myLockFile, "rw").getChannel();
            // tryLock returns null rather than blocking when another process holds the lock.
            myFileLock = myFileChannel.tryLock();

            if (myFileLock == null) {
                // Only this instance's own channel is closed; the lock owner keeps its lock.
                myFileChannel.close();
                
                // Create a file so the first instance will be notified
                // that another instance of the program has been started
                File notificationFile = 
                        new File(LocalStoreUtil.getLocalStorePath() + File.separator + NOTIFICATION_FILENAME);
                // createNewFile does nothing if the file already exists, so several starts between
                // two polls give one notification.
                notificationFile.createNewFile();
                
                return false;
            }

            // The hook releases the lock and deletes the lock file on JVM shutdown.
            Runtime.getRuntime().addShutdownHook(new Thread() {

                @Override
                public void run() {
                    unlockFile();
                }
            });

            // This thread is not a daemon, so its endless loop keeps the JVM alive after the other
            // threads end; only an interrupt stops it.
            new Thread() {

                @Override
                public void run() {
                    try {
                        File notificationFile = 
                            new File(LocalStoreUtil.getLocalStorePath() + File.separator + NOTIFICATION_FILENAME);
                        while(true) {
                            if(notificationFile.exists()) {
                                notificationFile.delete();
                                notifyListeners();
                            }
                            sleep(NOTIFICATION_CHECK_PERIOD_MSEC);
                        }
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag that sleep cleared; the loop has already
                        // been left, so the thread ends.
                        interrupt();
                    }    
                }
                
            }.start();
            
            return true;

        } catch (IOException ex) {
            LogUtil.error("Error creating lock", ex);
        }

        // Prevent application shutting down
        return true;
    }

    private void unlockFile() {
        try {
            if (myFileLock != null) {
                myFileLock.release();
                myFileChannel.close();
                myLockFile.delete();
            }
        } catch (IOException ex) {
            LogUtil.error("Error releasing lock", ex);
        }
    }
    
}
