package com.dalmevel.app

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import org.robolectric.RuntimeEnvironment
import com.dalmevel.app.data.AppDatabase
import com.dalmevel.app.data.AppRepository
import com.dalmevel.app.data.SettingRepository
import com.dalmevel.app.helper.LanguagePrefs
import org.junit.After
import org.junit.Before

/**
 * Runs Room's and LiveData's background work at once on the test thread, and gives each test a
 * new database: the app keeps its database and repositories in process-wide singletons.
 */
abstract class AppTestBase {
    val context: android.content.Context get() = RuntimeEnvironment.getApplication()
    val database: AppDatabase get() = AppDatabase::Companion.get().getDatabase(context)

    @Before
    fun runTasksAtOnce() {
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun resetSingletons() {
        AppDatabase.getInstance()?.close()
        AppDatabase.setInstance(null)
        AppRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        SettingRepository.setINSTANCE(null)
        LanguagePrefs.setStoredPreferences(null)
        ArchTaskExecutor.getInstance().setDelegate(null)
    }
}
