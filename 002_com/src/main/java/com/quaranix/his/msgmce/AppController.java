/*
 * Starts the application in one of two modes and holds the state both modes share. The constructor
 * and each go method load config.properties from the classpath into the static properties,
 * replacing the previous object each time. go(JFrame) sets the look and feel, checks the screen
 * size, sizes and centers the frame, stores it in rootFrame and hands it to the interactive
 * presenter; the three-path go hands the file paths to the batch presenter. Each presenter is
 * built once through its own Guice module and reused on later calls to the same controller.
 */
package com.quaranix.his.msgmce;

import com.google.common.math.DoubleMath;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.quaranix.his.msgmce.module.MsgMceBatchModule;
import com.quaranix.his.msgmce.module.MsgMceInteractiveModule;
import com.quaranix.his.msgmce.presenter.BatchPresenterImpl;
import com.quaranix.his.msgmce.presenter.InteractivePresenterImpl;
import com.quaranix.his.msgmce.presenter.Presenter;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class AppController implements Presenter {

    /**
     * Public and static, shared across the application; assigned only in go(JFrame) after the
     * resolution check passes, so it stays null in batch mode.
     */
    public static JFrame rootFrame;
    /**
     * Replaced by a freshly loaded object on every loadPropertiesFile call, so a reference kept
     * from earlier still points at the older object.
     */
    public static Properties properties;

    private Presenter interactiveViewPresenter;
    private Presenter batchPresenter;

    public AppController() {
        // Load properties file automatically
        loadPropertiesFile();
    }

    @Override
    public void go(JFrame root) {

        // Setup Look and Feel
        setupLookAndFeel();

        // Check resolution
        if (!isScreenResolutionValid()) {
            // Status 100 is the code this class uses for every fatal startup failure.
            System.exit(100);
        }

        loadPropertiesFile();

        // Save rootFrame
        rootFrame = root;

        // Set the frame's initial size and location on screen
        final int rootWidth = 800;
        final int rootHeight = 700;
        // Fixed 800 by 700 window; the 0,0 position holds only until setLocationRelativeTo(null)
        // below centers it, and setResizable(false) keeps the size.
        root.setBounds(0, 0, rootWidth, rootHeight);

        // Make sure that the frame's size is never smaller than this
        root.setPreferredSize(new Dimension(rootWidth, rootHeight));

        // This will center the JFrame in the middle of the screen
        root.setLocationRelativeTo(null);
        root.setResizable(false);

        // The injector is created only on the first call, so a second go on the same controller
        // reuses the same presenter and its dependencies.
        if (interactiveViewPresenter == null) {
            Injector injector = Guice.createInjector(new MsgMceInteractiveModule());
            interactiveViewPresenter = injector.getInstance(InteractivePresenterImpl.class);
        }
        interactiveViewPresenter.go(root);
    }

    @Override
    public void go(String inputFilePath, String reportFilePath, String uploadFilePath) {
        loadPropertiesFile();
        if (batchPresenter == null) {
            Injector injector = Guice.createInjector(new MsgMceBatchModule());
            batchPresenter = injector.getInstance(BatchPresenterImpl.class);
        }
        batchPresenter.go(inputFilePath, reportFilePath, uploadFilePath);
    }

    private void loadPropertiesFile() {
        try {
            properties = new Properties();
            String resource = "config.properties";
            ClassLoader classLoader = getClass().getClassLoader();

            InputStream inputStream = classLoader.getResourceAsStream(resource);
            // A missing resource raises RuntimeException, which the IOException catch below does
            // not handle, so it propagates out of the constructor or go instead of exiting with
            // 100.
            if (inputStream == null) {
                throw new RuntimeException("Failed to load properties " + resource + " from resources");
            }
            try {
                properties.load(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.exit(100);
        }
    }

    /**
     * Use the Windows look and feel when it is installed.
     */
    private void setupLookAndFeel() {
        try {
            // Only a look and feel named exactly "Windows" is applied; if none is installed the
            // loop ends and the default stays, while a failure to apply it exits with 100.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if (info.getName().equals("Windows")) {
                    UIManager.setLookAndFeel(info.getClassName());
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(100);
        }
    }

    /**
     * Validate the current screen resolution and compare it against a resolution
     * which the application was built for.
     */
    private boolean isScreenResolutionValid() {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

        final int MIN_SCREEN_WIDTH = 1024;
        final int MIN_SCREEN_HEIGHT = 738;

        // Sizes are floored to whole pixels before comparing, and the check fails if either
        // dimension is below its minimum; a 1280 by 720 screen fails on height.
        int currentScreenWidth = DoubleMath.roundToInt(screen.getWidth(), RoundingMode.FLOOR);
        int currentScreenHeight = DoubleMath.roundToInt(screen.getHeight(), RoundingMode.FLOOR);

        if ((currentScreenWidth < MIN_SCREEN_WIDTH) ||
                (currentScreenHeight < MIN_SCREEN_HEIGHT)) {
            // On a first run rootFrame is still unset here, because go(JFrame) assigns it only
            // after this check, so the dialog has no parent frame.
            JOptionPane.showMessageDialog(rootFrame,
                    "This software requires a minimum screen resolution of 1024x768.\n"
                            + "The current screen resolution is set to "
                            + currentScreenWidth + "x"
                            + currentScreenHeight + ".\n"
                            + "To make this change, please refer to the "
                            + "Microsoft Windows documentation.",
                    "MS Grouper with Medicare Code Editor Software", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
}
