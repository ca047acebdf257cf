package net.duohuo.magapp.dzrw.webviewlibrary;

public class WebViewSettings {
    public static final WebViewSettings INSTANCE = new WebViewSettings();

    /** Whether the web views keep the default layer type (no hardware layer). */
    public boolean isLayerTypeDisabled() {
        // Always false here; nothing in this class changes it.
        return false;
    }
}
