// Stand-in for the support library's obfuscated android.support.v7.widget.ah, the one-method
// menu-item callback that PreferencesMenuListener implements; no served package holds it.
package android.support.v7.widget;

public interface ah {
    boolean a();
}
