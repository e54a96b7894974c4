/*
 * Runs the DAOs against the Room database that AppTestBase resets, and calls the date and
 * EmailHelper helpers directly. Each test writes rows or a raw file, reads them back through the
 * app's own queries, and checks one boundary: whole UTC days, the lower bound of the since
 * queries, the seeded settings, schema validation, count formatting and address matching.
 */
package com.dalmevel.app

import android.database.sqlite.SQLiteDatabase
import com.dalmevel.app.data.DateUtils
import com.dalmevel.app.data.Domain
import com.dalmevel.app.data.Notification
import com.dalmevel.app.helper.EmailHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules that the data layer and the helpers give the jobs. */
@RunWith(RobolectricTestRunner::class)
class DataTest : AppTestBase() {
    /**
     * Milliseconds in one day; 3_600_000 below is one hour.
     */
    private val day = 86_400_000L
    private val dates = DateUtils()

    /**
     * Turns epoch milliseconds into the Calendar that the DAOs and startOfDay take.
     */
    private fun at(millis: Long) = dates.toCalendar(millis)

    @Test
    fun startOfDayTruncatesToWholeUtcDays() {
        // One hour into day 1 and the last millisecond of day 1 both truncate to day, while
        // exactly 2 * day starts day 2.
        assertEquals(day, dates.startOfDay(at(day + 3_600_000)))
        assertEquals(day, dates.startOfDay(at(2 * day - 1)))
        assertEquals(2 * day, dates.startOfDay(at(2 * day)))
    }

    @Test
    fun sinceQueriesLeaveOutRowsAtOrBeforeTheBound() {
        val bound = EmailHelper::Companion.get().lastMonth
        // Rows are placed around the bound's day: one 5 ms into that day and one exactly at its
        // start are dropped like the row a day before, and only rows of the following day pass.
        val boundDay = dates.startOfDay(bound)
        database.getDomainDao().insertDomains(
            Domain("before.example", false, 1, 1, at(boundDay - day)),
            Domain("same.example", false, 1, 1, at(boundDay + 5)),
            Domain("after.example", false, 1, 1, at(boundDay + day)))
        database.getNotifyDao().insertNotifications(
            Notification(at(boundDay), 1, 1), Notification(at(boundDay + day), 2, 2))
        val domains = database.getDomainDao().getDomainsDetectedSince(bound)
        val notifications = database.getNotifyDao().getNotificationsSince(bound)
        // A Room LiveData runs its query only once observed; with AppTestBase's executor the value
        // is there at once.
        domains.observeForever { }
        notifications.observeForever { }
        assertEquals(listOf("after.example"), domains.value!!.map { it.domainName })
        assertEquals(listOf(2), notifications.value!!.map { it.receiveCount })
    }

    @Test
    fun freshDatabaseHoldsTheSeededSettings() {
        val settings = database.getSettingDao()
        // The seed leaves both e-mail settings empty and stores protection as on with "1".
        assertEquals(listOf("", "", "1"), listOf("email_address", "email_confirmed", "protection_state").map { settings.getSettingValue(it) })
    }

    @Test
    fun fileWithAnotherSchemaFailsValidation() {
        // Creates the database file at the path Room opens, with a Setting table of other columns,
        // so Room's schema check meets a mismatch on first use.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("spmrdr").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE Setting (settingKey TEXT NOT NULL PRIMARY KEY, other TEXT)")
        }
        try {
            database.getSettingDao().getSettingValue("protection_state")
            fail("the schema was accepted")
        } catch (e: IllegalStateException) {
            // Room reports the mismatched table by entity name and class in the
            // IllegalStateException message.
            assertTrue(e.message!!.contains("Setting(com.dalmevel.app.data.Setting)"))
        }
    }

    @Test
    fun formatCountRanges() {
        val helper = EmailHelper::Companion.get()
        // Below 1000 a count is padded to three digits; above, it is cut, not rounded: 1999 gives
        // 1K, 999_999 gives 999K and 2_500_000 gives 2M.
        assertEquals(listOf("007", "999", "1K", "999K", "2M", "2G"),
            listOf(7, 999, 1999, 999_999, 2_500_000, 2_000_000_000).map { helper.formatCount(it) })
    }

    @Test
    fun isValidEmailRefusesNullAndTextAroundAnAddress() {
        val helper = EmailHelper::Companion.get()
        assertTrue(helper.isValidEmail("user.name+tag@mail.example.com"))
        assertFalse(helper.isValidEmail(null))
        // Text around an address and a host without a dot are both refused, as is null.
        assertFalse(helper.isValidEmail("mail user@example.com"))
        assertFalse(helper.isValidEmail("user@example"))
    }
}
