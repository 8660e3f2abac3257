package ru.fenridex.scpreader;

public final class R {

    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int colorsAccent = 2130968897;
        public static int backgroundSpoiler = 2130968657;
        public static int backgroundReadArticle = 2130968655;
        public static int backgroundBlockquote = 2130968648;
        public static int backgroundTab = 2130968659;
    }

    public static final class integer {
        private integer() {
        }

        public static int com_vk_sdk_AppId = 2131361797;
        public static int design_snackbar_text_max_lines = 2131361799;
    }

    public static final class color {
        private color() {
        }

        public static int colorPrimaryDark = 2131099704;
        public static int material_blue_gray_700 = 2131100403;
        public static int material_blue_gray_600 = 2131100402;
        public static int bgGreyTransparent = 2131099681;
        public static int colorAccent = 2131099702;
        public static int material_green_500 = 2131100485;
        public static int material_amber_500 = 2131100399;
        public static int red = 2131100656;
        public static int whiteHalfTransparent = 2131100671;
        public static int colorWhite = 2131099705;
        public static int grey_200 = 2131099779;
        public static int grey_400 = 2131099781;
        public static int grey_500 = 2131099783;
        public static int ic_launcher_background = 2131099790;
        public static int grey_700 = 2131099785;
        public static int colorPrimary = 2131099703;
        public static int input_stroke_selector_primary = 2131099792;
        public static int input_stroke_selector = 2131099791;
        public static int black = 2131099682;
        public static int onSurfaceDark = 2131100645;
        public static int onSurfaceDisabledDark = 2131100647;
        public static int onSurface = 2131100644;
        public static int onSurfaceDisabled = 2131100646;
        public static int material_blue_gray_50 = 2131100401;
        public static int grey_900 = 2131099787;
        public static int grey_800 = 2131099786;
        public static int material_blue_gray_800 = 2131100404;
        public static int material_blue_gray_100 = 2131100400;
        public static int grey_600 = 2131099784;
        public static int grey_300 = 2131099780;
        public static int grey_50 = 2131099782;
        public static int grey_100 = 2131099778;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int defaultImageHeight = 2131165323;
        public static int defaultMargin = 2131165324;
        public static int defaultMarginBig = 2131165325;
        public static int defaultMarginEnormous = 2131165326;
        public static int defaultMarginHuge = 2131165327;
        public static int defaultMarginSmall = 2131165328;
        public static int defaultMarginTiny = 2131165329;
        public static int native_main_image_height = 2131166306;
    }

    public static final class string {
        private string() {
        }

        public static int screen_title_read = 2131886429;
        public static int sync_data_started = 2131886479;
        public static int sync_data = 2131886478;
        public static int screen_title_mass_download = 2131886425;
        public static int ads_reward_description_content = 2131886123;
        public static int ssl_cert_error_dialog_message_expired = 2131886469;
        public static int hint_name = 2131886240;
        public static int next = 2131886392;
        public static int attention = 2131886134;
        public static int intro_2_title = 2131886251;
        public static int intro_0_message = 2131886246;
        public static int confirm_text_delete_message = 2131886203;
        public static int app_name = 2131886128;
        public static int need_login = 2131886390;
        public static int yesterday = 2131886494;
        public static int delete = 2131886207;
        public static int screen_title_profile = 2131886427;
        public static int skip = 2131886465;
        public static int new_articles_push_title = 2131886391;
        public static int download_articles = 2131886210;
        public static int screen_title_saved = 2131886430;
        public static int hint_search = 2131886241;
        public static int offline_mode_for_list = 2131886400;
        public static int download_range = 2131886215;
        public static int logout = 2131886257;
        public static int search_query_too_short = 2131886436;
        public static int score_and_next_level_score = 2131886422;
        public static int project_id = 2131886410;
        public static int ssl_cert_error_dialog_message_invalid = 2131886471;
        public static int vk_login_button_title = 2131886489;
        public static int premium_activated = 2131886409;
        public static int facebook_login_button_title = 2131886225;
        public static int ssl_cert_error_dialog_message_date_invalid = 2131886468;
        public static int remove_ads = 2131886416;
        public static int settings_notification_title = 2131886459;
        public static int ssl_cert_error_dialog_title = 2131886472;
        public static int google_api_key = 2131886231;
        public static int fb_login_protocol_scheme = 2131886226;
        public static int reward_not_loaded_yet = 2131886420;
        public static int activate_premium = 2131886121;
        public static int no = 2131886393;
        public static int facebook_app_id = 2131886224;
        public static int ads_reward_description_title = 2131886124;
        public static int confirm_delete_all_articles_dialog_message = 2131886199;
        public static int gcm_defaultSenderId = 2131886229;
        public static int default_web_client_id = 2131886206;
        public static int not_supported_in_this_version = 2131886396;
        public static int ads_removed = 2131886122;
        public static int confirm_delete_all_articles_dialog_title = 2131886200;
        public static int google_storage_bucket = 2131886235;
        public static int search = 2131886434;
        public static int not_implemented = 2131886395;
        public static int reward_applyed = 2131886419;
        public static int download_limit_no = 2131886214;
        public static int increase = 2131886245;
        public static int firebase_database_url = 2131886228;
        public static int back = 2131886135;
        public static int app_news_button = 2131886129;
        public static int mass_download = 2131886275;
        public static int screen_title_categories = 2131886424;
        public static int google_crash_reporting_api_key = 2131886233;
        public static int leaderboard = 2131886254;
        public static int error_unexpected = 2131886220;
        public static int settings_notifications_permission_granted = 2131886460;
        public static int settings_notifications_permission_not_granted = 2131886461;
        public static int mass_download_notification_enable_cta = 2131886276;
        public static int has_iframe_dialog_message = 2131886236;
        public static int until = 2131886486;
        public static int not_supported_in_this_version_arg = 2131886397;
        public static int start = 2131886473;
        public static int edit_account = 2131886217;
        public static int offline_mode_description_off = 2131886398;
        public static int settings_ads_banner_in_lists = 2131886442;
        public static int screen_title_subscriptions = 2131886433;
        public static int hint_avatar = 2131886239;
        public static int login = 2131886255;
        public static int reload_random_article = 2131886415;
        public static int edit = 2131886216;
        public static int google_login_button_title = 2131886234;
        public static int rate_app_dialog_message = 2131886412;
        public static int screen_title_settings = 2131886432;
        public static int settings = 2131886440;
        public static int google_app_id = 2131886232;
        public static int language_changed = 2131886253;
        public static int purchaseSuccess = 2131886411;
        public static int ssl_cert_error_dialog_message_id_mismatch = 2131886470;
        public static int remove_ads_for_month = 2131886418;
        public static int disable_all_ads = 2131886208;
        public static int intro_2_message = 2131886250;
        public static int go = 2131886230;
        public static int tab_random = 2131886482;
        public static int article_title_sample = 2131886133;
        public static int confirm_text_delete_title = 2131886204;
        public static int i_accept = 2131886243;
        public static int reload = 2131886414;
        public static int intro_1_message = 2131886248;
        public static int subscriptions_details = 2131886477;
        public static int article_text_sample = 2131886132;
        public static int article_not_translated = 2131886131;
        public static int today = 2131886485;
        public static int download = 2131886209;
        public static int remove_ads_for_free_for_hours = 2131886417;
        public static int intro_1_title = 2131886249;
        public static int intro_0_title = 2131886247;
        public static int download_limit_help_dialog_title = 2131886213;
        public static int download_limit = 2131886211;
        public static int settings_new_articles_notifications = 2131886458;
        public static int download_limit_help_dialog_message = 2131886212;
        public static int mass_download_notification_enable_suggestion = 2131886277;
        public static int ads_reward_error_loading = 2131886125;
        public static int ads_reward_ok = 2131886126;
        public static int browser_chooser_text = 2131886141;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886155;
        public static int com_google_firebase_crashlytics_version_control_info = 2131886156;
        public static int confirm_logout_message = 2131886201;
        public static int confirm_logout_title = 2131886202;
        public static int has_iframe_dialog_title = 2131886237;
        public static int huawei_login_button_title = 2131886242;
        public static int login_success_message = 2131886256;
        public static int no_app_to_launch_intent = 2131886394;
        public static int offline_mode_description_on = 2131886399;
        public static int offline_mode_no_articles = 2131886401;
        public static int rate_app_dialog_title = 2131886413;
        public static int reward_score_applyed = 2131886421;
        public static int screen_title_app_news = 2131886423;
        public static int screen_title_notification_settings = 2131886426;
        public static int screen_title_rated = 2131886428;
        public static int screen_title_search = 2131886431;
        public static int settings_ads_banner_in_article = 2131886441;
        public static int settings_ads_native_in_article = 2131886443;
        public static int settings_ads_native_in_lists = 2131886444;
        public static int settings_ads_title = 2131886445;
        public static int settings_article_design_title = 2131886446;
        public static int settings_design_article_text_size = 2131886447;
        public static int settings_design_show_buttons = 2131886448;
        public static int settings_design_show_image = 2131886449;
        public static int settings_design_show_type = 2131886450;
        public static int settings_design_theme = 2131886451;
        public static int settings_design_theme_dark = 2131886452;
        public static int settings_design_theme_light = 2131886453;
        public static int settings_design_theme_system = 2131886454;
        public static int settings_design_title = 2131886455;
        public static int settings_language = 2131886456;
        public static int settings_list_options = 2131886457;
        public static int settings_notifications_permission_not_granted_suggestion = 2131886462;
        public static int subscription_discount = 2131886475;
        public static int subscription_price = 2131886476;
        public static int tab_categories = 2131886480;
        public static int tab_profile = 2131886481;
        public static int tab_rated = 2131886483;
        public static int tab_saved = 2131886484;
    }

    public static final class style {
        public static int GreenButtonThemeOverlay = 2131951919;
        public static int AppTheme_Base = 2131951629;
        public static int SCP_EditText = 2131952020;
        public static int TextInputTheme_Primary = 2131952268;
        public static int OutlinedNext = 2131951988;
        public static int TextInputTheme = 2131952267;
        public static int AppTheme_Button_AccentButtonStyle = 2131951630;
        public static int AccentButtonThemeOverlay = 2131951616;
        public static int AppTheme_Button_OutlinedButtonStyle_Back = 2131951633;
        public static int AppTheme_Button_OutlinedButtonStyle = 2131951632;
        public static int OutlinedBack = 2131951987;
        public static int AppTheme_Button_OutlinedButtonStyle_Next = 2131951635;
        public static int AppTheme_Button_CtaButtonStyle = 2131951631;
        public static int AppTheme_Toolbar = 2131951636;
        public static int AppTheme = 2131951628;
        public static int AppTheme_Button_OutlinedButtonStyle_Hidden = 2131951634;
        private style() {
        }
    }

    public static final class plurals {
        private plurals() {
        }

        public static int read_articles_count = 2131755009;
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689474;
        private mipmap() {
        }

        public static int ic_launcher_foreground = 2131689473;
    }

    public static final class menu {
        public static int articles_list_menu = 2131623936;
        public static int my_navigation_items = 2131623938;
        public static int change_lang_menu = 2131623937;
        private menu() {
        }
    }

    public static final class layout {
        public static int fragment_notification_settings = 2131492932;
        public static int fragment_main = 2131492930;
        public static int fragment_app_news = 2131492921;
        public static int item_leaderboard_user = 2131492956;
        public static int item_language = 2131492955;
        public static int fragment_image = 2131492927;
        public static int fragment_mass_download = 2131492931;
        public static int activity_main = 2131492892;
        public static int item_category = 2131492952;
        public static int view_mopub_native = 2131493061;
        public static int dialog_login = 2131492919;
        public static int fragment_intro = 2131492928;
        public static int fragment_subscriptions_buy = 2131492938;
        public static int fragment_leaderboard = 2131492929;
        public static int dialog_edit_account = 2131492917;
        public static int fragment_design_settings = 2131492926;
        public static int item_category_to_download = 2131492953;
        public static int fragment_random_article = 2131492934;
        public static int fragment_saved = 2131492935;
        public static int fragment_search = 2131492936;
        public static int item_search = 2131492958;
        public static int fragment_profile = 2131492933;
        public static int popup_window_small = 2131493052;
        public static int fragment_article = 2131492922;
        public static int item_app_news = 2131492942;
        public static int fragment_article_design_settings = 2131492923;
        public static int dialog_list_options = 2131492918;
        public static int item_theme = 2131492962;
        public static int popup_window_middle = 2131493051;
        public static int fragment_ads_settings = 2131492920;
        public static int fragment_subscriptions_owned = 2131492939;
        public static int item_intro_page = 2131492954;
        public static int fragment_categories_articles = 2131492925;
        public static int item_subscription = 2131492960;
        public static int item_article = 2131492943;
        public static int native_ads_buttons = 2131493035;
        public static int item_article_image = 2131492945;
        public static int item_store = 2131492959;
        public static int item_article_text = 2131492950;
        public static int fragment_settings = 2131492937;
        public static int item_article_spoiler = 2131492947;
        public static int item_article_blockquote = 2131492944;
        public static int fragment_categories = 2131492924;
        public static int item_article_tabs = 2131492949;
        public static int item_subscription_owned = 2131492961;
        public static int item_article_table = 2131492948;
        public static int item_native_ads = 2131492957;
        public static int item_article_line = 2131492946;
        public static int item_article_title = 2131492951;
        private layout() {
        }
    }

    public static final class id {
        private id() {
        }

        public static int mopubNativeAdsContainer = 2131296696;
        public static int purchasesNotSupportedButton = 2131296834;
        public static int rewardedVideoButton = 2131296853;
        public static int rangeView = 2131296837;
        public static int menuCategories = 2131296677;
        public static int tab_layout = 2131296955;
        public static int nextButton = 2131296761;
        public static int backButton = 2131296381;
        public static int purchaseTitleTextView = 2131296833;
        public static int divider = 2131296492;
        public static int imageView = 2131296584;
        public static int loginFacebookButton = 2131296622;
        public static int dateTextView = 2131296467;
        public static int removeAdsForMonth = 2131296848;
        public static int menuSaved = 2131296681;
        public static int webView = 2131297050;
        public static int languageView = 2131296604;
        public static int removeAdsForFree = 2131296847;
        public static int divider0 = 2131296493;
        public static int startTimeTextView = 2131296934;
        public static int activatePremiumButton = 2131296327;
        public static int leaderboardView = 2131296607;
        public static int adsSettingsFragment = 2131296343;
        public static int adsInArticleNativeSwitch = 2131296338;
        public static int photoView = 2131296817;
        public static int tabLayout = 2131296953;
        public static int newArticlesNotificationsSwitch = 2131296759;
        public static int rangeSeekbar = 2131296836;
        public static int container = 2131296450;
        public static int menuRandom = 2131296679;
        public static int adsSettingsTitle = 2131296344;
        public static int adsSettingsContainer = 2131296342;
        public static int errorView = 2131296526;
        public static int loadPurchaseErrorTextView = 2131296621;
        public static int titleTextView = 2131297000;
        public static int root = 2131296861;
        public static int searchEditText = 2131296877;
        public static int buttonsView = 2131296408;
        public static int seekbarArticle = 2131296890;
        public static int offlineDescriptionTextView = 2131296776;
        public static int menuProfile = 2131296678;
        public static int settingsButton = 2131296896;
        public static int showImageSwitch = 2131296903;
        public static int notSupporterInThisVersionTextView = 2131296767;
        public static int offlineCheckBox = 2131296775;
        public static int iframeContainer = 2131296580;
        public static int openLinkButton = 2131296780;
        public static int subscriptionsLabelTextView = 2131296948;
        public static int scoreTextView = 2131296870;
        public static int intro_fragment = 2131296590;
        public static int loginVkButton = 2131296627;
        public static int downloadButton = 2131296494;
        public static int editAccountTextView = 2131296512;
        public static int purchasePriceTextView = 2131296832;
        public static int nameEditText = 2131296733;
        public static int rewardedVideoContainer = 2131296854;
        public static int saveButton = 2131296864;
        public static int viewPager = 2131297040;
        public static int nameInput = 2131296734;
        public static int listOptions = 2131296618;
        public static int scoreProgressBar = 2131296869;
        public static int subscriptionsDetailsButton = 2131296947;
        public static int language = 2131296600;
        public static int purchaseDiscountTextView = 2131296830;
        public static int endPlusView = 2131296520;
        public static int showTypeSwitch = 2131296905;
        public static int skipButton = 2131296907;
        public static int loginGoogleButton = 2131296623;
        public static int messageTextView = 2131296683;
        public static int readArticlesTextView = 2131296840;
        public static int favoriteButton = 2131296534;
        public static int articleTextSampleTextView = 2131296364;
        public static int selectedRangeTextView = 2131296893;
        public static int swipeRefreshLayout = 2131296952;
        public static int articleCardView = 2131296361;
        public static int themeSelectorCurrentValueTextView = 2131296991;
        public static int avatarImageView = 2131296378;
        public static int endMinusView = 2131296519;
        public static int purchaseIconImageView = 2131296831;
        public static int menuRated = 2131296680;
        public static int showButtonsSwitch = 2131296900;
        public static int socialLoginTextView = 2131296916;
        public static int adsInArticleBannerSwitch = 2131296337;
        public static int logoutButton = 2131296628;
        public static int appBarLayout = 2131296356;
        public static int progressView = 2131296826;
        public static int loginHuaweiButton = 2131296625;
        public static int expireTimeTextView = 2131296531;
        public static int startPlusView = 2131296933;
        public static int navigation = 2131296744;
        public static int adsRemovedTextView = 2131296340;
        public static int downloadLimitTextView = 2131296497;
        public static int progressBar = 2131296825;
        public static int loginGooglePreSpace = 2131296624;
        public static int adsRemoveActionsView = 2131296339;
        public static int native_text = 2131296742;
        public static int mopubBanner = 2131296695;
        public static int avatarUrlEditText = 2131296379;
        public static int notificationSettingsFragment = 2131296769;
        public static int ratingTextView = 2131296838;
        public static int startMinusView = 2131296932;
        public static int searchTooltipTextView = 2131296879;
        public static int downloadLimitHelpView = 2131296495;
        public static int appNewsView = 2131296359;
        public static int articleView = 2131296365;
        public static int appNewsTextView = 2131296358;
        public static int nativeOuterView = 2131296737;
        public static int reloadPurchaseInfoButton = 2131296845;
        public static int appNewsCountTextView = 2131296357;
        public static int nativeAdsButtons = 2131296736;
        public static int typeSmallImageView = 2131297028;
        public static int typeImageView = 2131297027;
        public static int native_privacy_information_icon_image = 2131296741;
        public static int native_main_image = 2131296740;
        public static int native_icon_image = 2131296739;
        public static int main = 2131296630;
        public static int native_title = 2131296743;
        public static int offlineLabelTextView = 2131296777;
        public static int native_cta = 2131296738;
        public static int nameTextView = 2131296735;
        public static int adsSettingsButton = 2131296341;
        public static int articleDesignSettingsFragment = 2131296362;
        public static int articleImageView = 2131296363;
        public static int articlesCountTextView = 2131296366;
        public static int cardView = 2131296413;
        public static int continueButton = 2131296454;
        public static int createdOnSiteDateTextView = 2131296460;
        public static int deleteAllArticlesButton = 2131296473;
        public static int designSettingsFragment = 2131296476;
        public static int designSettingsTitle = 2131296477;
        public static int downloadLimitIncreaseButton = 2131296496;
        public static int itemArticle = 2131296595;
        public static int languageImageView = 2131296601;
        public static int languageLabelTextView = 2131296602;
        public static int languageSettingsContainer = 2131296603;
        public static int levelTextView = 2131296612;
        public static int loginHuaweiPreSpace = 2131296626;
        public static int massDownloadButton = 2131296634;
        public static int notSupporterInThisVersionView = 2131296768;
        public static int notificationSettingsTitle = 2131296770;
        public static int readButton = 2131296841;
        public static int recyclerView = 2131296843;
        public static int reloadButton = 2131296844;
        public static int reloadRandomArticleButton = 2131296846;
        public static int searchInput = 2131296878;
        public static int storeTextView = 2131296942;
        public static int textTextView = 2131296977;
        public static int themeImageView = 2131296989;
        public static int themeLabelTextView = 2131296990;
        public static int themeSelectorView = 2131296992;
        public static int themeView = 2131296993;
        public static int titleView = 2131297001;
        public static int toolbar = 2131297009;
        public static int userView = 2131297036;
        public static int userViewGroup = 2131297037;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_into_gradient_0 = 2131230849;
        public static int ic_baseline_dark_mode_24 = 2131231128;
        public static int ic_check_black_24dp = 2131231140;
        public static int ic_delete_black_24dp = 2131231143;
        public static int ic_exit_to_app_black_24dp = 2131231146;
        public static int ic_facebook_icon = 2131231149;
        public static int ic_list_black_24dp = 2131231164;
        public static int selected_dot = 2131231307;
        public static int bg_border_sides = 2131230848;
        public static int default_dot = 2131230900;
        public static int ic_favorite_border_black_24dp = 2131231151;
        public static int ic_filter_list_black_24dp = 2131231153;
        public static int ic_offline_pin_black_24dp = 2131231178;
        public static int reptile = 2131231305;
        public static int ic_add_black_24dp = 2131231125;
        public static int keter_big = 2131231191;
        public static int ic_huawei_icon = 2131231156;
        public static int ic_file_download_black_24dp = 2131231152;
        public static int euclid_big = 2131230906;
        public static int bg_rounded_corners_accent = 2131230852;
        public static int ic_launcher = 2131231161;
        public static int ic_favorite_black_24dp = 2131231150;
        public static int ic_translate_black_24dp = 2131231187;
        public static int tab_indicator_selector = 2131231308;
        public static int bg_into_gradient_1 = 2131230850;
        public static int ic_markunread_black_24dp = 2131231170;
        public static int ic_baseline_history_24 = 2131231131;
        public static int ic_launcher_background = 2131231162;
        public static int bg_border_rounded_corners_primary = 2131230847;
        public static int ic_vk_icon = 2131231189;
        public static int ic_baseline_light_mode_24 = 2131231132;
        public static int ic_romb = 2131231182;
        public static int ic_save_black_24dp = 2131231183;
        public static int safe_big = 2131231306;
        public static int ic_local_activity_black_24dp = 2131231166;
        public static int thaumiel_big = 2131231310;
        public static int ic_baseline_brightness_4_24 = 2131231127;
        public static int ic_edit_black_24dp = 2131231145;
        public static int ic_baseline_done_outline_24 = 2131231129;
        public static int ic_poll_black_24dp = 2131231179;
        public static int ic_list_item_marker = 2131231165;
        public static int ic_portrait_black_24dp = 2131231180;
        public static int ic_help_outline_black_24dp = 2131231155;
        public static int ic_image_black_24dp = 2131231157;
        public static int ic_remove_black_24dp = 2131231181;
        public static int ic_google_icon = 2131231154;
        public static int ic_baseline_search_24 = 2131231133;
        public static int ic_warning_black_24dp = 2131231190;
        public static int ic_drafts_black_24dp = 2131231144;
        public static int ic_keyboard_arrow_down_black_24dp = 2131231158;
        public static int ic_video_library_black_24dp = 2131231188;
        public static int ic_keyboard_arrow_up_black_24dp = 2131231159;
        public static int ic_settings_black_24dp = 2131231185;
        public static int ic_launcher_foreground = 2131231163;
        public static int circle_green = 2131230861;
        public static int ic_baseline_error_outline_24 = 2131231130;
        public static int bg_into_gradient_2 = 2131230851;
        public static int ic_sync_black_24dp = 2131231186;
        public static int level_progress = 2131231192;
    }
}
