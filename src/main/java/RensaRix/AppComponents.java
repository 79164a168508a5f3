package RensaRix;

import android.content.Context;

/**
 * Process-wide holder that creates the four components once and hands out the same instances
 * afterwards.
 */
public class AppComponents {
    private static AppComponents instance;
    private JivaranFlywheels_2 profileStore;
    private AneurinePandy_2 serverGroupStore;
    private KafilaOldfangled_2 faqComponent;
    private SavorousDisembowelling_2 faqListComponent;
    /**
     * Every component gets the application context, so no Activity is kept alive by the singleton.
     */
    private AppComponents(Context context, CorrumpFormicid.KafilaOldfangled_2 regionComponentCallback) {
        Context appContext = context.getApplicationContext();
        faqComponent = new KafilaOldfangled_2(appContext, regionComponentCallback);
        faqListComponent = new SavorousDisembowelling_2(appContext,regionComponentCallback);
        serverGroupStore = new AneurinePandy_2(appContext, regionComponentCallback);
        profileStore = new JivaranFlywheels_2(appContext, regionComponentCallback);
    }

    /**
     * Synchronized so two first callers cannot build two instances. Only the first call's context
     * and callback are used; later arguments are ignored.
     */
    public static synchronized AppComponents getInstance(Context context, CorrumpFormicid.KafilaOldfangled_2 regionComponentCallback) {
        if (instance == null) {
            instance = new AppComponents(context, regionComponentCallback);
        }
        return instance;
    }

    public JivaranFlywheels_2 getProfileStore() {
        return profileStore;
    }

    public AneurinePandy_2 getServerGroupStore() {
        return serverGroupStore;
    }
    public KafilaOldfangled_2 getFaqComponent(){
        return faqComponent;
    }
    public SavorousDisembowelling_2 getFaqListComponent(){
        return faqListComponent;
    }

}
