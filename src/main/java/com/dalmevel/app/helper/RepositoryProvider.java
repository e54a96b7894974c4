/*
 * Builds ViewModel factories, each around a repository wired to DAOs from the shared AppDatabase.
 * The domain and state factories get an AppRepository over all three DAOs, while the settings
 * factory gets a SettingRepository over the setting DAO alone. Every call builds a fresh factory;
 * whether repositories are reused depends on AppRepository.factory and
 * SettingRepository.Companion.obtain.
 */
package com.dalmevel.app.helper;

import android.content.Context;

import com.dalmevel.app.data.AppDatabase;
import com.dalmevel.app.data.AppRepository;
import com.dalmevel.app.data.DomainDao;
import com.dalmevel.app.data.NotificationDao;
import com.dalmevel.app.data.SettingDao;
import com.dalmevel.app.data.SettingRepository;
import com.dalmevel.app.viewmodel.DomainViewModelFactory;
import com.dalmevel.app.viewmodel.SettingsViewModelFactory;
import com.dalmevel.app.viewmodel.StateViewModelFactory;

public final class RepositoryProvider {
    /**
     * Created eagerly; the private constructor prevents any other instance.
     */
    public static final RepositoryProvider instance = new RepositoryProvider();

    private RepositoryProvider() {
    }

    private final AppRepository buildMainRepository(Context context) {
        // After the first call, getDatabase returns the cached database, so all three calls here
        // share one database; passing the application context avoids tying it to a short-lived
        // component.
        SettingDao settingDao = AppDatabase.Companion.getDatabase(context.getApplicationContext()).getSettingDao();
        DomainDao domainDao = AppDatabase.Companion.getDatabase(context.getApplicationContext()).getDomainDao();
        NotificationDao notifyDao = AppDatabase.Companion.getDatabase(context.getApplicationContext()).getNotifyDao();
        return AppRepository.factory.create(settingDao, domainDao, notifyDao);
    }

    /**
     * Same body as buildMainRepository, so the state factory also gets an AppRepository over the
     * same three DAOs.
     */
    private final AppRepository buildDomainRepository(Context context) {
        SettingDao settingDao = AppDatabase.Companion.getDatabase(context.getApplicationContext()).getSettingDao();
        DomainDao domainDao = AppDatabase.Companion.getDatabase(context.getApplicationContext()).getDomainDao();
        NotificationDao notifyDao = AppDatabase.Companion.getDatabase(context.getApplicationContext()).getNotifyDao();
        return AppRepository.factory.create(settingDao, domainDao, notifyDao);
    }

    private final SettingRepository buildSettingRepository(Context context) {
        SettingDao settingDao = AppDatabase.Companion.getDatabase(context.getApplicationContext()).getSettingDao();
        return SettingRepository.Companion.obtain(settingDao);
    }

    public final DomainViewModelFactory createDomainViewModelFactory(Context context) {
        return new DomainViewModelFactory(buildMainRepository(context));
    }

    /**
     * The state factory works over AppRepository. The settings factory below works over
     * SettingRepository, which needs only the setting DAO.
     */
    public final StateViewModelFactory createStateViewModelFactory(Context context) {
        return new StateViewModelFactory(buildDomainRepository(context));
    }

    public final SettingsViewModelFactory createSettingsViewModelFactory(Context context) {
        return new SettingsViewModelFactory(buildSettingRepository(context));
    }
}
