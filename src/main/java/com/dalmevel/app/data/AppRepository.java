/*
 * Gives the rest of the app one shared entry point to its stored settings, domains and
 * notifications by passing each call straight to one of three DAOs. Reads come back as LiveData
 * from the DAOs. The "since" queries pass EmailHelper's last-month Calendar as the cutoff. Writes
 * wrap a single entity into the array that the DAO's varargs insert expects. The one instance is
 * obtained through Factory.create, which builds it from the first DAOs it receives and keeps it in
 * the static field instance.
 */
package com.dalmevel.app.data;

import androidx.lifecycle.LiveData;

import com.dalmevel.app.helper.EmailHelper;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppRepository {
   private final SettingDao settingDao;
   private final DomainDao domainDao;
   private final NotificationDao notificationDao;
   /**
    * Static access point to the shared repository; callers go through factory.create because the
    * constructor that takes no marker is private.
    */
   public static final AppRepository.Factory factory = new AppRepository.Factory(null);
   /**
    * volatile lets the unlocked first read in Factory.create see a fully built repository that
    * another thread published.
    */
   private static volatile AppRepository instance;

   public final LiveData<List<Domain>> getAllDomains() {
      return this.domainDao.getAllDomains();
   }

   public final LiveData<List<Domain>> getAllowedDomains() {
      return this.domainDao.getAllowedDomains();
   }

   public final LiveData<List<Domain>> getBlockedDomains() {
      return this.domainDao.getBlockedDomains();
   }

   public final LiveData<List<Domain>> getDomainsDetectedSince() {
      // The cutoff is fixed when this is called, so the returned LiveData keeps the same cutoff
      // for as long as it is observed.
      return this.domainDao.getDomainsDetectedSince(EmailHelper.Companion.getLastMonth());
   }

   public final LiveData<List<Notification>> getAllNotifications() {
      return this.notificationDao.getAllNotifications();
   }

   public final LiveData<List<Notification>> getNotificationsSince() {
      return this.notificationDao.getNotificationsSince(EmailHelper.Companion.getLastMonth());
   }

   public final LiveData<String> getProtectionState() {
      // Observes the same "protection_state" key that setProtectionState writes, so a write
      // reaches observers of this LiveData.
      return this.settingDao.observeSetting("protection_state");
   }

   public final void setProtectionState(String state) {
      Intrinsics.checkParameterIsNotNull(state, "state");
      // Stores the state as a Setting row under the key "protection_state"; what happens to an
      // existing row for that key is up to SettingDao.insertSettings.
      this.settingDao.insertSettings(new Setting[]{new Setting("protection_state", state)});
   }

   public final void insertDomain(Domain domain) {
      Intrinsics.checkParameterIsNotNull(domain, "domain");
      this.domainDao.insertDomains(new Domain[]{domain});
   }

   private AppRepository(SettingDao settingDao, DomainDao domainDao, NotificationDao notificationDao) {
      this.settingDao = settingDao;
      this.domainDao = domainDao;
      this.notificationDao = notificationDao;
   }

   /**
    * The marker argument is ignored; this only forwards to the private constructor so that Factory
    * can build an instance.
    */
   public AppRepository(SettingDao settingDao, DomainDao domainDao, NotificationDao notificationDao, DefaultConstructorMarker marker) {
      this(settingDao, domainDao, notificationDao);
   }

   public static final class Factory {
      private Factory() {
      }

      // Returns the single shared repository, creating it on first use.
      public final AppRepository create(SettingDao settingDao, DomainDao domainDao, NotificationDao notificationDao) {
         Intrinsics.checkParameterIsNotNull(settingDao, "settingDao");
         Intrinsics.checkParameterIsNotNull(domainDao, "domainDao");
         Intrinsics.checkParameterIsNotNull(notificationDao, "notificationDao");
         // Double-checked locking: the unlocked read handles the common case, and the second read
         // inside the lock stops two threads that both saw null from each building an instance.
         AppRepository tempInstance = AppRepository.instance;
         if (tempInstance == null) {
            synchronized (this) {
               tempInstance = AppRepository.instance;
               if (tempInstance == null) {
                  // Only the first successful call uses its DAOs; later calls get the stored
                  // instance and their arguments have no effect.
                  tempInstance = new AppRepository(settingDao, domainDao, notificationDao, null);
                  AppRepository.instance = tempInstance;
               }
            }
         }

         return tempInstance;
      }

      public Factory(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
