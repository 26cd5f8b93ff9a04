/*
 * Keeps one lazily built ExternalLinks bound to the application context, so it is not tied to the
 * activity that asks for it. The first getInstance call constructs it and runs init, which fills
 * the inherited fields.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import nz.org.cynorio.android.gnfastcharge.util.ContextHelper;

public final class ExternalLinksSingleton extends ExternalLinks {

    private static ExternalLinksSingleton instance;

    /**
     * Hides the inherited context field, which is why init copies the value into super.context for
     * the code in ExternalLinks.
     */
    private Context context;

    private ExternalLinksSingleton(Context context) {
        this.context = context;
    }

    public static ExternalLinksSingleton getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier scope = OnViewChangedNotifier.replaceNotifier(null);
            instance = new ExternalLinksSingleton(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(scope);
        }
        return instance;
    }

    private void init() {
        prefs = new AppPrefs(context);
        kernelHelper = ContextHelper.getInstance(context);
        super.context = context;
    }

}
