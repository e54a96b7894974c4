/*
 * Holds one int constant per view id, read from R.id when the class is initialized, and nothing
 * else. LogAdapter, ProtectionActivity, MainMenuFragment and the tests pass these constants to
 * findViewById. Fields are sorted by name, so the ids that share a prefix sit together.
 */
package com.dalmevel.app;

/**
 * The view ids that the screens look up, each equal to its R.id value.
 */
public final class ResourceIds {
    /**
     * The private constructor keeps the class from being instantiated; only its static fields are
     * read.
     */
    private ResourceIds() {
    }

    /**
     * Ids of the about layout: a back button and a web view.
     */
    public static final int about_btn_back = R.id.about_btn_back;
    public static final int about_web_view = R.id.about_web_view;
    /**
     * barChart and lineChart are the two charts of the main screen; MainScreenTest expects
     * barChart to be INVISIBLE while lineChart shows.
     */
    public static final int barChart = R.id.barChart;
    public static final int lang_btn_back = R.id.lang_btn_back;
    /**
     * One checkbox per language, DE, EN, ES, FR, IT, RU and ZH, with the suffix case kept as in
     * the layout ids.
     */
    public static final int lang_chk_DE = R.id.lang_chk_DE;
    public static final int lang_chk_EN = R.id.lang_chk_EN;
    public static final int lang_chk_ES = R.id.lang_chk_ES;
    public static final int lang_chk_FR = R.id.lang_chk_FR;
    public static final int lang_chk_IT = R.id.lang_chk_IT;
    public static final int lang_chk_RU = R.id.lang_chk_RU;
    public static final int lang_chk_ZH = R.id.lang_chk_ZH;
    public static final int lineChart = R.id.lineChart;
    /**
     * Ids of the log screen: back button, tabs and their badges, the search field with its clear
     * button, the list and its show-more button.
     */
    public static final int log_btn_back = R.id.log_btn_back;
    public static final int log_btn_clear = R.id.log_btn_clear;
    public static final int log_btn_show_more = R.id.log_btn_show_more;
    public static final int log_img_search = R.id.log_img_search;
    /**
     * The three views of one log row, which LogAdapter.ViewHolder looks up in each inflated item.
     */
    public static final int log_item_btn_action = R.id.log_item_btn_action;
    public static final int log_item_txt_counts = R.id.log_item_txt_counts;
    public static final int log_item_txt_domain = R.id.log_item_txt_domain;
    /**
     * A text view shown in place of the list; LogTest expects the no-notifications string for an
     * empty database and blank text when a search matches nothing.
     */
    public static final int log_recycler_empty_notify = R.id.log_recycler_empty_notify;
    public static final int log_recycler_view = R.id.log_recycler_view;
    public static final int log_search_container = R.id.log_search_container;
    public static final int log_tab_allowed = R.id.log_tab_allowed;
    public static final int log_tab_blocked = R.id.log_tab_blocked;
    public static final int log_txt_badge_allowed = R.id.log_txt_badge_allowed;
    public static final int log_txt_badge_blocked = R.id.log_txt_badge_blocked;
    public static final int log_txt_search = R.id.log_txt_search;
    public static final int log_txt_tab_allowed = R.id.log_txt_tab_allowed;
    public static final int log_txt_tab_blocked = R.id.log_txt_tab_blocked;
    /**
     * main_btn_log opens the log and main_btn_settings opens MainMenuFragment, as the tests click
     * them.
     */
    public static final int main_btn_log = R.id.main_btn_log;
    public static final int main_btn_settings = R.id.main_btn_settings;
    public static final int main_chart_container = R.id.main_chart_container;
    public static final int main_data_container = R.id.main_data_container;
    public static final int main_img_logo = R.id.main_img_logo;
    public static final int main_img_shield_state = R.id.main_img_shield_state;
    public static final int main_no_chart_container = R.id.main_no_chart_container;
    public static final int main_root_view = R.id.main_root_view;
    /**
     * main_shield_state is the clickable view that starts ProtectionActivity;
     * main_img_shield_state is the image whose drawable follows the state.
     */
    public static final int main_shield_state = R.id.main_shield_state;
    public static final int main_top_view = R.id.main_top_view;
    public static final int main_txt_domain_detected = R.id.main_txt_domain_detected;
    public static final int main_txt_notify_blocked = R.id.main_txt_notify_blocked;
    public static final int main_video_mask = R.id.main_video_mask;
    public static final int main_video_view = R.id.main_video_view;
    /**
     * Ids inside MainMenuFragment's layout: three buttons that start screens, plus the e-mail
     * field and its save button.
     */
    public static final int menu_btn_about = R.id.menu_btn_about;
    public static final int menu_btn_language = R.id.menu_btn_language;
    public static final int menu_btn_policy = R.id.menu_btn_policy;
    public static final int menu_btn_save_email = R.id.menu_btn_save_email;
    public static final int menu_txt_email = R.id.menu_txt_email;
    public static final int policy_btn_back = R.id.policy_btn_back;
    public static final int policy_web_view = R.id.policy_web_view;
    /**
     * Ids of ProtectionActivity: back button, switch, and the text that says on or off.
     */
    public static final int protection_btn_back = R.id.protection_btn_back;
    public static final int protection_switch = R.id.protection_switch;
    public static final int protection_txt_state = R.id.protection_txt_state;
    /**
     * The two-segment group on the main screen that switches between the last month and every row.
     */
    public static final int segmented_button = R.id.segmented_button;
}
