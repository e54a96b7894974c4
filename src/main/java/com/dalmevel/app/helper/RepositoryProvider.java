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
    public static final RepositoryProvider instance = new RepositoryProvider();

    private RepositoryProvider() {
    }

    /**
     * All three DAOs come from the one shared database instance. The application context is used
     * so that instance never holds on to an Activity.
     */
    private final AppRepository buildMainRepository(Context context) {
        AppRepository.Factory companion = AppRepository.factory;
        SettingDao settingDao = AppDatabase.Companion.getDatabase(context.getApplicationContext()).getSettingDao();
        DomainDao domainDao = AppDatabase.Companion.getDatabase(context.getApplicationContext()).getDomainDao();
        NotificationDao notifyDao = AppDatabase.Companion.getDatabase(context.getApplicationContext()).getNotifyDao();
        return companion.create(settingDao, domainDao, notifyDao);
    }

    /**
     * Built from the same three DAOs as buildMainRepository, so both produce the same kind of
     * AppRepository.
     */
    private final AppRepository buildDomainRepository(Context context) {
        AppRepository.Factory companion = AppRepository.factory;
        SettingDao settingDao = AppDatabase.Companion.getDatabase(context.getApplicationContext()).getSettingDao();
        DomainDao domainDao = AppDatabase.Companion.getDatabase(context.getApplicationContext()).getDomainDao();
        NotificationDao notifyDao = AppDatabase.Companion.getDatabase(context.getApplicationContext()).getNotifyDao();
        return companion.create(settingDao, domainDao, notifyDao);
    }

    private final SettingRepository buildSettingRepository(Context context) {
        SettingRepository.Companion companion = SettingRepository.Companion;
        SettingDao settingDao = AppDatabase.Companion.getDatabase(context.getApplicationContext()).getSettingDao();
        return companion.obtain(settingDao);
    }

    /**
     * Every call asks the repository factory again and wraps the result in a new view-model
     * factory.
     */
    public final DomainViewModelFactory createDomainViewModelFactory(Context context) {
        AppRepository repository = buildMainRepository(context);
        return new DomainViewModelFactory(repository);
    }

    /**
     * The state factory works over AppRepository. The settings factory below works over
     * SettingRepository, which needs only the setting DAO.
     */
    public final StateViewModelFactory createStateViewModelFactory(Context context) {
        AppRepository repository = buildDomainRepository(context);
        return new StateViewModelFactory(repository);
    }

    public final SettingsViewModelFactory createSettingsViewModelFactory(Context context) {
        SettingRepository repository = buildSettingRepository(context);
        return new SettingsViewModelFactory(repository);
    }
}
