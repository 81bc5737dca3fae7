package com.ixbedor.exam.esthetician;

public final class R {
    private R() {}
    public static final class anim {
        private anim() {}

        public static final int anim_slide_enter_ltr = 2130968588;
        public static final int anim_slide_enter_rtl = 2130968589;
        public static final int anim_slide_exit_ltr = 2130968590;
        public static final int anim_slide_exit_rtl = 2130968591;
    }
    public static final class array {
        private array() {}

        public static final int array__exam_mode = 2130903040;
        public static final int array__initial_status = 2130903041;
        public static final int array__progress_status = 2130903042;
        public static final int array__weeks = 2130903043;
    }
    public static final class attr {
        private attr() {}

        public static final int cb_subtitle = 2130772124;
        public static final int cb_title = 2130772125;
        public static final int image = 2130772503;
        public static final int offsetStart = 2130772772;
        public static final int setting_personal_title = 2130772886;
        public static final int study_image = 2130772948;
        public static final int study_title = 2130772949;
        public static final int sub_title = 2130772951;
        public static final int sub_title_size = 2130772952;
        public static final int title = 2130773090;
        public static final int tool_bold = 2130773105;
        public static final int tool_title = 2130773106;
        public static final int tool_upper = 2130773107;
    }
    public static final class color {
        private color() {}

        public static final int answer_corrected = 2131099683;
        public static final int answer_corrected_alpha_15 = 2131099684;
        public static final int answer_uncorrected = 2131099685;
        public static final int answer_uncorrected_alpha_15 = 2131099686;
        public static final int background_screen = 2131099691;
        public static final int background_screen_transparent = 2131099692;
        public static final int blue_accent = 2131099694;
        public static final int blue_accent_30 = 2131099695;
        public static final int dark_blue_accent = 2131099741;
        public static final int dark_title = 2131099742;
        public static final int green_accent = 2131099789;
        public static final int green_accent_30 = 2131099790;
        public static final int grey = 2131099791;
        public static final int light_black = 2131099794;
        public static final int light_blue_accent = 2131099795;
        public static final int red_accent = 2131100284;
        public static final int red_accent_30 = 2131100285;
        public static final int red_dark_accent = 2131100286;
        public static final int red_dark_accent_30 = 2131100287;
        public static final int white_alpha_20 = 2131100308;
        public static final int yellow_accent = 2131100309;
        public static final int yellow_accent_30 = 2131100310;
    }
    public static final class dimen {
        private dimen() {}

        public static final int dp_1 = 2131165348;
        public static final int dp_10 = 2131165349;
        public static final int dp_12 = 2131165350;
        public static final int dp_13 = 2131165351;
        public static final int dp_16 = 2131165352;
        public static final int dp_161 = 2131165353;
        public static final int dp_18 = 2131165354;
        public static final int dp_194 = 2131165355;
        public static final int dp_2 = 2131165356;
        public static final int dp_20 = 2131165357;
        public static final int dp_210 = 2131165358;
        public static final int dp_218 = 2131165359;
        public static final int dp_24 = 2131165360;
        public static final int dp_26 = 2131165361;
        public static final int dp_269 = 2131165362;
        public static final int dp_284 = 2131165363;
        public static final int dp_30 = 2131165364;
        public static final int dp_32 = 2131165365;
        public static final int dp_35 = 2131165366;
        public static final int dp_4 = 2131165367;
        public static final int dp_40 = 2131165368;
        public static final int dp_48 = 2131165369;
        public static final int dp_50 = 2131165370;
        public static final int dp_6 = 2131165371;
        public static final int dp_60 = 2131165372;
        public static final int dp_7 = 2131165373;
        public static final int dp_70 = 2131165374;
        public static final int dp_75 = 2131165375;
        public static final int dp_8 = 2131165376;
        public static final int dp_9 = 2131165377;
        public static final int dp_90 = 2131165378;
        public static final int dp_m_10 = 2131165379;
        public static final int dp_m_15 = 2131165380;
        public static final int dp_m_16 = 2131165381;
        public static final int dp_m_20 = 2131165382;
        public static final int dp_m_6 = 2131165383;
        public static final int dp_m_7 = 2131165384;
        public static final int sp_12 = 2131165807;
        public static final int sp_14 = 2131165808;
        public static final int sp_15 = 2131165809;
        public static final int sp_16 = 2131165810;
        public static final int sp_18 = 2131165811;
        public static final int sp_20 = 2131165812;
        public static final int sp_24 = 2131165813;
        public static final int sp_27 = 2131165814;
        public static final int sp_32 = 2131165815;
        public static final int sp_36 = 2131165816;
        public static final int sp_40 = 2131165817;
        public static final int sp_48 = 2131165818;
        public static final int sp_9 = 2131165819;
    }
    public static final class drawable {
        private drawable() {}

        public static final int bg__gradient_screen_2_transparent = 2131230812;
        public static final int bg__gradient_screen_2_transparent_blue = 2131230813;
        public static final int bg__tab_layout = 2131230814;
        public static final int ic__arrow_left = 2131230872;
        public static final int ic__assessment_start = 2131230873;
        public static final int ic__at_noon = 2131230874;
        public static final int ic__back = 2131230875;
        public static final int ic__bedtime = 2131230876;
        public static final int ic__check_accent = 2131230877;
        public static final int ic__check_dark = 2131230878;
        public static final int ic__close = 2131230879;
        public static final int ic__close_white = 2131230880;
        public static final int ic__corrected = 2131230881;
        public static final int ic__count_test_1 = 2131230882;
        public static final int ic__count_test_2 = 2131230883;
        public static final int ic__count_test_3 = 2131230884;
        public static final int ic__count_test_4 = 2131230885;
        public static final int ic__count_test_5 = 2131230886;
        public static final int ic__count_test_6 = 2131230887;
        public static final int ic__count_test_7 = 2131230888;
        public static final int ic__early_morning = 2131230889;
        public static final int ic__exam_mode = 2131230890;
        public static final int ic__expl_mode = 2131230891;
        public static final int ic__feature_check = 2131230892;
        public static final int ic__feature_one = 2131230893;
        public static final int ic__feature_three = 2131230894;
        public static final int ic__feature_two = 2131230895;
        public static final int ic__full_support = 2131230896;
        public static final int ic__in_the_evening = 2131230897;
        public static final int ic__missed_question = 2131230898;
        public static final int ic__no_flashcards = 2131230899;
        public static final int ic__no_preferences = 2131230900;
        public static final int ic__purple_next = 2131230901;
        public static final int ic__random_question = 2131230902;
        public static final int ic__register_questions = 2131230903;
        public static final int ic__secured = 2131230904;
        public static final int ic__settings = 2131230905;
        public static final int ic__stats = 2131230906;
        public static final int ic__study = 2131230907;
        public static final int ic__ten_question = 2131230908;
        public static final int ic__time_10 = 2131230909;
        public static final int ic__time_15 = 2131230910;
        public static final int ic__time_20 = 2131230911;
        public static final int ic__time_5 = 2131230912;
        public static final int ic__today_question = 2131230913;
        public static final int ic__uncorrected = 2131230914;
        public static final int ic_launcher_background = 2131230917;
        public static final int ic_launcher_foreground = 2131230918;
        public static final int img__bottom_count_test = 2131230926;
        public static final int img__experience = 2131230927;
        public static final int img__middle_count_test = 2131230928;
        public static final int img__network_connection = 2131230929;
        public static final int img__payment = 2131230930;
        public static final int img__payment_unavailable = 2131230931;
        public static final int img__personal_assessment = 2131230932;
        public static final int img__request_error_dialog = 2131230933;
        public static final int img__splash = 2131230934;
        public static final int img__student_count = 2131230935;
        public static final int img__study_plan_content = 2131230936;
        public static final int img__test_count_end = 2131230937;
        public static final int img__test_count_start = 2131230938;
        public static final int img__top_count_test = 2131230939;
        public static final int layers__seekbar_tests_count = 2131230940;
        public static final int selector__button_accent = 2131230991;
        public static final int selector__tab_layout = 2131230992;
        public static final int selector__tab_layout_active = 2131230993;
        public static final int shp__answer_status_corrected = 2131230994;
        public static final int shp__answer_status_uncorrected = 2131230995;
        public static final int shp__background_20_radius_blue_80 = 2131230996;
        public static final int shp__black_rectangle_12_radius = 2131230997;
        public static final int shp__brown_oval = 2131230998;
        public static final int shp__brown_rectangle_12_radius = 2131230999;
        public static final int shp__brown_rectangle_4_radius = 2131231000;
        public static final int shp__button_30_radius_brown_accent = 2131231001;
        public static final int shp__button_30_radius_grey = 2131231002;
        public static final int shp__button_30_radius_light_brown_accent = 2131231003;
        public static final int shp__button_30_radius_red = 2131231004;
        public static final int shp__button_30_radius_transparent = 2131231005;
        public static final int shp__button_30_radius_white = 2131231006;
        public static final int shp__corrected_circle = 2131231007;
        public static final int shp__light_blue_rectangle_12_radius = 2131231008;
        public static final int shp__orange_stats_rectangle_12_radius = 2131231009;
        public static final int shp__rectangle_12_radius_light_accent_active = 2131231010;
        public static final int shp__rectangle_12_radius_white = 2131231011;
        public static final int shp__rectangle_12_radius_white_active = 2131231012;
        public static final int shp__red_rectangle_12_radius = 2131231013;
        public static final int shp__seekbar_background = 2131231014;
        public static final int shp__seekbar_progress = 2131231015;
        public static final int shp__stroke_brown_12_selected = 2131231016;
        public static final int shp__stroke_grey_12_thumbnail = 2131231017;
        public static final int shp__stroke_white_12_unselected = 2131231018;
        public static final int shp__vh_rectangle_12 = 2131231019;
        public static final int shp__vh_rectangle_12_radius_corrected = 2131231020;
        public static final int shp__vh_rectangle_12_radius_uncorrected = 2131231021;
        public static final int shp__vh_rectangle_12_selected = 2131231022;
        public static final int shp__white_circle_16 = 2131231023;
        public static final int shp__white_rectangle_12_radius = 2131231024;
        public static final int shp__white_rectangle_16_radius = 2131231025;
    }
    public static final class font {
        private font() {}

        public static final int museo_sans_rounded_100 = 2131296256;
        public static final int museo_sans_rounded_1000 = 2131296257;
        public static final int museo_sans_rounded_300 = 2131296258;
        public static final int museo_sans_rounded_500 = 2131296259;
        public static final int museo_sans_rounded_700 = 2131296260;
        public static final int museo_sans_rounded_900 = 2131296261;
    }
    public static final class id {
        private id() {}

        public static final int action = 2131361840;
        public static final int action1 = 2131361842;
        public static final int action2 = 2131361843;
        public static final int action3 = 2131361844;
        public static final int action4 = 2131361845;
        public static final int actionAfterWork = 2131361846;
        public static final int actionAtNoon = 2131361847;
        public static final int actionBack = 2131361848;
        public static final int actionBedtime = 2131361849;
        public static final int actionButton = 2131361850;
        public static final int actionClose = 2131361851;
        public static final int actionContacts = 2131361852;
        public static final int actionEarlyMorning = 2131361855;
        public static final int actionExamMode = 2131361856;
        public static final int actionExamStyle = 2131361857;
        public static final int actionFullSupport = 2131361858;
        public static final int actionGetFreeTest = 2131361859;
        public static final int actionGetTest = 2131361860;
        public static final int actionMemberSince = 2131361861;
        public static final int actionMissing = 2131361862;
        public static final int actionPersonalContainer = 2131361863;
        public static final int actionPremiumContainer = 2131361864;
        public static final int actionPrivacy = 2131361865;
        public static final int actionQuestClose = 2131361866;
        public static final int actionRateUs = 2131361867;
        public static final int actionSelectCourse = 2131361868;
        public static final int actionSettings = 2131361869;
        public static final int actionTerms = 2131361870;
        public static final int actionUnlockPremium = 2131361871;
        public static final int actionUserId = 2131361873;
        public static final int actionValidTill = 2131361874;
        public static final int actionWithoutExpl = 2131361875;
        public static final int action_assessmentExamDateFragment_to_selectGoalsFragment = 2131361876;
        public static final int action_dashboardFragment_to_paymentActivity = 2131361886;
        public static final int action_dashboardFragment_to_questParentFragment = 2131361887;
        public static final int action_dashboardFragment_to_selectCoursesFragment = 2131361888;
        public static final int action_dashboardFragment_to_settingsFragment = 2131361889;
        public static final int action_examModeFragment_to_selectTimeFragment = 2131361891;
        public static final int action_featurePagerFragment_to_registerStartFragment = 2131361892;
        public static final int action_navigationFragment_to_assessmentExamDateFragment = 2131361899;
        public static final int action_navigationFragment_to_dashboardFragment = 2131361900;
        public static final int action_navigationFragment_to_featurePagerFragment = 2131361901;
        public static final int action_navigationFragment_to_personalAssessmentPreviewFragment = 2131361902;
        public static final int action_navigationFragment_to_registerStartFragment = 2131361903;
        public static final int action_no_preference = 2131361904;
        public static final int action_personalAssessmentPreviewFragment_to_dashboardFragment = 2131361905;
        public static final int action_personalPlanPreviewFragment_to_personalAssessmentPreviewFragment = 2131361906;
        public static final int action_questParentFragment_to_paymentActivity = 2131361907;
        public static final int action_questParentFragment_to_questionStatsFragment = 2131361908;
        public static final int action_questionStatsFragment_to_dashboardFragment = 2131361909;
        public static final int action_registerStartFragment_to_assessmentExamDateFragment = 2131361910;
        public static final int action_registerStartFragment_to_examModeFragment = 2131361911;
        public static final int action_registerStartFragment_to_selectCoursesFragment = 2131361912;
        public static final int action_registerStartFragment_to_selectGoalsFragment = 2131361913;
        public static final int action_registerStartFragment_to_selectImproveFragment = 2131361914;
        public static final int action_registerStartFragment_to_selectTestCountFragment = 2131361915;
        public static final int action_registerStartFragment_to_selectTimeFragment = 2131361916;
        public static final int action_registerStartFragment_to_studyTimeFragment = 2131361917;
        public static final int action_selectCoursesFragment_to_assessmentExamDateFragment = 2131361918;
        public static final int action_selectGoalsFragment_to_selectImproveFragment = 2131361919;
        public static final int action_selectImproveFragment_to_examModeFragment = 2131361920;
        public static final int action_selectTestCountFragment_to_studyTimeFragment = 2131361921;
        public static final int action_selectTimeFragment_to_selectTestCountFragment = 2131361922;
        public static final int action_settingsFragment_to_examModeFragment = 2131361923;
        public static final int action_settingsFragment_to_paymentActivity = 2131361924;
        public static final int action_settingsFragment_to_selectCoursesFragment = 2131361925;
        public static final int action_studyTimeFragment_to_personalPlanPreviewFragment = 2131361926;
        public static final int answerTitle = 2131361946;
        public static final int answerValue = 2131361947;
        public static final int answeredTitle = 2131361948;
        public static final int answeredValue = 2131361949;
        public static final int assessmentExamDateFragment = 2131361954;
        public static final int averageTitle = 2131361961;
        public static final int averageValue = 2131361962;
        public static final int background = 2131361963;
        public static final int barrier = 2131361964;
        public static final int bottomLine = 2131361971;
        public static final int briefStatsView = 2131361977;
        public static final int button = 2131361983;
        public static final int caption = 2131361989;
        public static final int captionDiv = 2131361990;
        public static final int closeBtn = 2131362013;
        public static final int container = 2131362031;
        public static final int content = 2131362032;
        public static final int continueBtn = 2131362035;
        public static final int correctProgress = 2131362038;
        public static final int correctScoreIndicator = 2131362039;
        public static final int correctScoreTitle = 2131362040;
        public static final int correctValue = 2131362041;
        public static final int count1 = 2131362043;
        public static final int count2 = 2131362044;
        public static final int count3 = 2131362045;
        public static final int courseList = 2131362047;
        public static final int courseProgress = 2131362048;
        public static final int courseTitle = 2131362049;
        public static final int currentProgressContainer = 2131362050;
        public static final int currentProgressIndicator = 2131362051;
        public static final int currentProgressPercentValue = 2131362052;
        public static final int currentProgressTitle = 2131362053;
        public static final int dashboardFragment = 2131362059;
        public static final int dateTimeTV = 2131362061;
        public static final int examModeFragment = 2131362110;
        public static final int examModeValue = 2131362111;
        public static final int explanationContent = 2131362115;
        public static final int explanationTitle = 2131362116;
        public static final int featurePagerFragment = 2131362118;
        public static final int filterItemAll = 2131362123;
        public static final int filterItemCorrect = 2131362124;
        public static final int filterItemIncorrect = 2131362125;
        public static final int filterView = 2131362126;
        public static final int flow = 2131362135;
        public static final int freeQuestsContainer = 2131362138;
        public static final int groupExplanation = 2131362147;
        public static final int groupPremium = 2131362148;
        public static final int guideline = 2131362152;
        public static final int guidelineEnd = 2131362153;
        public static final int guidelineStart = 2131362154;
        public static final int header = 2131362155;
        public static final int headerTitle = 2131362156;
        public static final int icon = 2131362164;
        public static final int icon1 = 2131362165;
        public static final int icon2 = 2131362166;
        public static final int icon3 = 2131362167;
        public static final int iconSecurity = 2131362168;
        public static final int image = 2131362175;
        public static final int imageNext = 2131362176;
        public static final int imageNext1 = 2131362177;
        public static final int imageNext2 = 2131362178;
        public static final int imageNext3 = 2131362179;
        public static final int imageNext4 = 2131362180;
        public static final int imageProgress = 2131362181;
        public static final int imageWrapper = 2131362182;
        public static final int indicatorContainer = 2131362186;
        public static final int linear = 2131362211;
        public static final int list = 2131362212;
        public static final int listAnswer = 2131362213;
        public static final int listItem1 = 2131362214;
        public static final int listItem2 = 2131362215;
        public static final int listItem3 = 2131362216;
        public static final int memberSinceValue = 2131362246;
        public static final int mergeAndTV = 2131362247;
        public static final int nav_graph = 2131362284;
        public static final int navigation = 2131362286;
        public static final int navigationBottom = 2131362287;
        public static final int navigationFragment = 2131362288;
        public static final int pager = 2131362319;
        public static final int passedIndicator = 2131362325;
        public static final int passedProgress = 2131362326;
        public static final int passedTitle = 2131362327;
        public static final int passedValue = 2131362328;
        public static final int payOne = 2131362332;
        public static final int payTwo = 2131362333;
        public static final int paymentActivity = 2131362334;
        public static final int percentAnswer = 2131362337;
        public static final int personalAssessmentPreviewFragment = 2131362338;
        public static final int personalPlanPreviewFragment = 2131362339;
        public static final int personalTitle = 2131362340;
        public static final int premiumTitle = 2131362345;
        public static final int progress = 2131362346;
        public static final int progressBarrier = 2131362347;
        public static final int progressContainer = 2131362348;
        public static final int progressCountContainer = 2131362349;
        public static final int progressIndicator = 2131362350;
        public static final int progressLayout = 2131362351;
        public static final int progressPassed = 2131362352;
        public static final int progressPercent = 2131362353;
        public static final int progressQuestions = 2131362354;
        public static final int progressScore = 2131362355;
        public static final int progressStatus = 2131362356;
        public static final int progressTitle = 2131362357;
        public static final int questParentFragment = 2131362361;
        public static final int questProgress = 2131362362;
        public static final int questTitle = 2131362363;
        public static final int questWebView = 2131362364;
        public static final int questionNumber = 2131362365;
        public static final int questionStatsFragment = 2131362366;
        public static final int questionWrapper = 2131362367;
        public static final int questionsIndicator = 2131362368;
        public static final int questionsProgress = 2131362369;
        public static final int questionsTitle = 2131362370;
        public static final int questionsValue = 2131362371;
        public static final int quizModes = 2131362372;
        public static final int registerStartFragment = 2131362376;
        public static final int restoreBtn = 2131362377;
        public static final int root = 2131362384;
        public static final int save = 2131362388;
        public static final int scoreTitle = 2131362393;
        public static final int scoreValue = 2131362394;
        public static final int scroll = 2131362396;
        public static final int scrollView = 2131362399;
        public static final int seekbar = 2131362411;
        public static final int seekbarValue = 2131362412;
        public static final int selectCoursesFragment = 2131362413;
        public static final int selectGoalsFragment = 2131362414;
        public static final int selectImageView = 2131362415;
        public static final int selectImproveFragment = 2131362416;
        public static final int selectTestCountFragment = 2131362417;
        public static final int selectTimeFragment = 2131362418;
        public static final int selectTitle = 2131362419;
        public static final int serviceUnavailable = 2131362423;
        public static final int settings = 2131362424;
        public static final int settingsFragment = 2131362425;
        public static final int splashContainer = 2131362446;
        public static final int splashStatus = 2131362447;
        public static final int statsContainer = 2131362464;
        public static final int stats_item = 2131362465;
        public static final int streakTime = 2131362468;
        public static final int streakTitle = 2131362469;
        public static final int streakValue = 2131362470;
        public static final int studyTimeFragment = 2131362472;
        public static final int study_item = 2131362473;
        public static final int subCaption = 2131362474;
        public static final int subscriptionLayout = 2131362477;
        public static final int subtitle = 2131362478;
        public static final int summaryAnswers = 2131362479;
        public static final int supportContainer = 2131362480;
        public static final int supportTitle = 2131362482;
        public static final int tabLayout = 2131362483;
        public static final int testTitle = 2131362498;
        public static final int testValue = 2131362499;
        public static final int textSecured = 2131362508;
        public static final int timeContainer = 2131362524;
        public static final int timeTitle = 2131362525;
        public static final int timeValue = 2131362526;
        public static final int title = 2131362527;
        public static final int title1 = 2131362528;
        public static final int title2 = 2131362529;
        public static final int title3 = 2131362530;
        public static final int title4 = 2131362531;
        public static final int title5 = 2131362532;
        public static final int title7 = 2131362533;
        public static final int title8 = 2131362534;
        public static final int title9 = 2131362535;
        public static final int toolbar = 2131362539;
        public static final int unlockSubtitle = 2131362555;
        public static final int unlockTitle = 2131362556;
        public static final int userIdValue = 2131362560;
        public static final int validTillValue = 2131362561;
        public static final int week1 = 2131362571;
        public static final int week2 = 2131362572;
        public static final int week3 = 2131362573;
        public static final int week4 = 2131362574;
        public static final int week5 = 2131362575;
        public static final int week6 = 2131362576;
        public static final int week7 = 2131362577;
        public static final int weekDay = 2131362578;
        public static final int weekTitle = 2131362579;
    }
    public static final class layout {
        private layout() {}

        public static final int activity__main = 2131558428;
        public static final int activity__payment = 2131558429;
        public static final int fragment__assessment_exam_date = 2131558455;
        public static final int fragment__dashboard = 2131558456;
        public static final int fragment__dialog_network = 2131558457;
        public static final int fragment__dialog_request_error = 2131558458;
        public static final int fragment__exam_mode = 2131558459;
        public static final int fragment__feature_pager = 2131558460;
        public static final int fragment__navigation = 2131558461;
        public static final int fragment__preview_personal_assessment = 2131558462;
        public static final int fragment__preview_personal_plan = 2131558463;
        public static final int fragment__quest_content = 2131558464;
        public static final int fragment__quest_parent = 2131558465;
        public static final int fragment__question_stats = 2131558466;
        public static final int fragment__register_start = 2131558467;
        public static final int fragment__select_count_tests = 2131558468;
        public static final int fragment__select_courses = 2131558469;
        public static final int fragment__select_goals = 2131558470;
        public static final int fragment__select_improve = 2131558471;
        public static final int fragment__select_time = 2131558472;
        public static final int fragment__settings = 2131558473;
        public static final int fragment__stats = 2131558474;
        public static final int fragment__study = 2131558475;
        public static final int fragment__study_time = 2131558476;
        public static final int layout__feature_one = 2131558477;
        public static final int layout__feature_three = 2131558478;
        public static final int layout__feature_two = 2131558479;
        public static final int layout__network_container = 2131558480;
        public static final int layout__progress_dialog = 2131558481;
        public static final int layout__request_error_container = 2131558482;
        public static final int layout__toolbar = 2131558483;
        public static final int vh__goals_item = 2131558573;
        public static final int vh__quest_item = 2131558574;
        public static final int vh__simple_item = 2131558575;
        public static final int vh__stats_course_item = 2131558576;
        public static final int vh__study_card = 2131558577;
        public static final int view__brief_stats = 2131558578;
        public static final int view__brief_week_day = 2131558579;
        public static final int view__content_button = 2131558580;
        public static final int view__image_button = 2131558581;
        public static final int view__payment_item = 2131558582;
        public static final int view__progress_action_button = 2131558583;
        public static final int view__setting_personal_meta = 2131558584;
        public static final int view__study_image_button = 2131558585;
        public static final int view__tab_filter_item_view = 2131558586;
    }
    public static final class menu {
        private menu() {}

        public static final int dashboard = 2131623936;
    }
    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;
    }
    public static final class navigation {
        private navigation() {}

        public static final int nav_graph = 2131755008;
    }
    public static final class plurals {
        private plurals() {}

        public static final int plr__streak = 2131820545;
    }
    public static final class string {
        private string() {}

        public static final int app__name = 2131951650;
        public static final int arg__70_000_students = 2131951653;
        public static final int arg__98_pass_rate_on_the_first_attempt = 2131951654;
        public static final int arg__after_work = 2131951655;
        public static final int arg__all = 2131951656;
        public static final int arg__all_questions = 2131951657;
        public static final int arg__answered_questions = 2131951658;
        public static final int arg__assessment_exam_date_title = 2131951659;
        public static final int arg__at_noon = 2131951660;
        public static final int arg__average = 2131951661;
        public static final int arg__average_score = 2131951662;
        public static final int arg__back_2_study = 2131951663;
        public static final int arg__become_a_better_specialist = 2131951664;
        public static final int arg__bedtime = 2131951665;
        public static final int arg__casual = 2131951666;
        public static final int arg__casual_content = 2131951667;
        public static final int arg__changed_locale = 2131951668;
        public static final int arg__check_network = 2131951669;
        public static final int arg__contact_support = 2131951670;
        public static final int arg__contact_us = 2131951671;
        public static final int arg__continue = 2131951672;
        public static final int arg__correct = 2131951673;
        public static final int arg__correct_answer = 2131951674;
        public static final int arg__current_experience = 2131951675;
        public static final int arg__current_pass_rate = 2131951676;
        public static final int arg__darrell_steward = 2131951677;
        public static final int arg__dashboard_title = 2131951678;
        public static final int arg__don_t_spend_hours_learning = 2131951679;
        public static final int arg__early_morning = 2131951680;
        public static final int arg__exam_date = 2131951681;
        public static final int arg__exam_mode = 2131951682;
        public static final int arg__exam_style = 2131951683;
        public static final int arg__exam_style_content = 2131951684;
        public static final int arg__exp_button_1_subtitle = 2131951685;
        public static final int arg__exp_button_1_title = 2131951686;
        public static final int arg__exp_button_2_subtitle = 2131951687;
        public static final int arg__exp_button_2_title = 2131951688;
        public static final int arg__experience_subtitle = 2131951689;
        public static final int arg__experience_title = 2131951690;
        public static final int arg__explanation = 2131951691;
        public static final int arg__extend_my_knowledge = 2131951692;
        public static final int arg__friday = 2131951693;
        public static final int arg__full_support = 2131951694;
        public static final int arg__full_support_content = 2131951695;
        public static final int arg__google_service_unavailable = 2131951696;
        public static final int arg__google_service_unavailable_content = 2131951697;
        public static final int arg__google_service_unavailable_title = 2131951698;
        public static final int arg__how_much_time_can_you_spend_on_a_test = 2131951699;
        public static final int arg__improve_1 = 2131951700;
        public static final int arg__improve_2 = 2131951701;
        public static final int arg__improve_3 = 2131951702;
        public static final int arg__improve_4 = 2131951703;
        public static final int arg__improve_5 = 2131951704;
        public static final int arg__improve_6 = 2131951705;
        public static final int arg__improve_7 = 2131951706;
        public static final int arg__improve_8 = 2131951707;
        public static final int arg__incorrect = 2131951708;
        public static final int arg__intense = 2131951709;
        public static final int arg__intense_content = 2131951710;
        public static final int arg__lets_go = 2131951711;
        public static final int arg__longest_streak = 2131951712;
        public static final int arg__member_since = 2131951713;
        public static final int arg__merge_actions = 2131951714;
        public static final int arg__missed_question = 2131951715;
        public static final int arg__monday = 2131951716;
        public static final int arg__network_error = 2131951717;
        public static final int arg__next = 2131951718;
        public static final int arg__next_question = 2131951719;
        public static final int arg__no_exam_selected = 2131951720;
        public static final int arg__no_exp = 2131951721;
        public static final int arg__no_preference = 2131951722;
        public static final int arg__pass_exam_with = 2131951723;
        public static final int arg__pass_first_time = 2131951724;
        public static final int arg__pass_first_time_content = 2131951725;
        public static final int arg__pass_rate = 2131951726;
        public static final int arg__pass_rate_content = 2131951727;
        public static final int arg__pass_rate_content_3 = 2131951728;
        public static final int arg__pass_the_exam = 2131951729;
        public static final int arg__passed_the_exam_on_89 = 2131951730;
        public static final int arg__payment_title = 2131951731;
        public static final int arg__personal_study_plan = 2131951732;
        public static final int arg__personal_study_plan_content = 2131951733;
        public static final int arg__please_wait = 2131951734;
        public static final int arg__premium = 2131951735;
        public static final int arg__preview_students_content = 2131951736;
        public static final int arg__privacy_policy = 2131951737;
        public static final int arg__proceed = 2131951738;
        public static final int arg__question_today = 2131951739;
        public static final int arg__questions = 2131951740;
        public static final int arg__quiz_modes = 2131951741;
        public static final int arg__random_question = 2131951742;
        public static final int arg__rate_us = 2131951743;
        public static final int arg__refresh_the_basics = 2131951744;
        public static final int arg__register_1_title = 2131951745;
        public static final int arg__register_finished_title = 2131951746;
        public static final int arg__regular = 2131951747;
        public static final int arg__regular_content = 2131951748;
        public static final int arg__request_error_content = 2131951749;
        public static final int arg__restore_purchases = 2131951750;
        public static final int arg__saturday = 2131951751;
        public static final int arg__save = 2131951752;
        public static final int arg__secured_with_googleplay_cancel_anytime = 2131951753;
        public static final int arg__select = 2131951754;
        public static final int arg__select_sub_theme_title = 2131951755;
        public static final int arg__selected_topic = 2131951756;
        public static final int arg__serious = 2131951757;
        public static final int arg__serious_content = 2131951758;
        public static final int arg__settings = 2131951759;
        public static final int arg__seven_plus = 2131951760;
        public static final int arg__skip = 2131951761;
        public static final int arg__something_new = 2131951762;
        public static final int arg__something_went_wrong = 2131951763;
        public static final int arg__splash_certified = 2131951764;
        public static final int arg__splash_experts = 2131951765;
        public static final int arg__splash_prepared_by = 2131951766;
        public static final int arg__stats = 2131951767;
        public static final int arg__study_plan = 2131951768;
        public static final int arg__study_settings = 2131951769;
        public static final int arg__submit_test = 2131951770;
        public static final int arg__sunday = 2131951771;
        public static final int arg__support = 2131951772;
        public static final int arg__take_a_free_test = 2131951773;
        public static final int arg__take_a_test = 2131951774;
        public static final int arg__ten_question = 2131951775;
        public static final int arg__terms_of_use = 2131951776;
        public static final int arg__test_count_title = 2131951777;
        public static final int arg__tests_taken = 2131951778;
        public static final int arg__thursday = 2131951779;
        public static final int arg__timed_question = 2131951780;
        public static final int arg__today_question = 2131951781;
        public static final int arg__try_again = 2131951782;
        public static final int arg__tuesday = 2131951783;
        public static final int arg__unavailable_network = 2131951784;
        public static final int arg__unlock = 2131951785;
        public static final int arg__unlock_all_questions = 2131951786;
        public static final int arg__user_id = 2131951787;
        public static final int arg__valid_till = 2131951788;
        public static final int arg__wednesday = 2131951789;
        public static final int arg__what_are_your_goals = 2131951790;
        public static final int arg__what_exam_mode_do_you_prefer = 2131951791;
        public static final int arg__when_do_you_want_to_study = 2131951792;
        public static final int arg__without_explanation = 2131951793;
        public static final int arg__without_explanation_content = 2131951794;
        public static final int arg__your_personal_98_pass_rate_study_plan = 2131951795;
        public static final int arg__your_time = 2131951796;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951804;
        public static final int default_web_client_id = 2131951847;
        public static final int facebook_app_id = 2131951852;
        public static final int facebook_client_token = 2131951853;
        public static final int fb_login_protocol_scheme = 2131951857;
        public static final int fmt__progress_percent = 2131951859;
        public static final int fmt__progress_time = 2131951860;
        public static final int fmt__question_number = 2131951861;
        public static final int fmt__streak_days = 2131951862;
        public static final int fmt__summary_answers = 2131951863;
        public static final int fmt__train_yourself_with_n_questions = 2131951864;
        public static final int gcm_defaultSenderId = 2131951865;
        public static final int google_api_key = 2131951866;
        public static final int google_app_id = 2131951867;
        public static final int google_crash_reporting_api_key = 2131951868;
        public static final int google_storage_bucket = 2131951869;
        public static final int project_id = 2131951953;
    }
    public static final class style {
        private style() {}

        public static final int DatePickerDialog = 2132017424;
        public static final int Theme_Esthetician = 2132017705;
        public static final int el = 2132018237;
        public static final int el_button = 2132018238;
        public static final int el_button_accent = 2132018239;
        public static final int el_button_red = 2132018240;
        public static final int el_linear = 2132018241;
        public static final int el_root = 2132018242;
        public static final int el_text = 2132018243;
        public static final int el_text_content = 2132018244;
        public static final int el_text_content_sub = 2132018245;
        public static final int el_text_pay_caption = 2132018246;
        public static final int el_text_pay_caption_accent = 2132018247;
        public static final int el_text_pay_title = 2132018248;
        public static final int el_text_title_h1 = 2132018249;
        public static final int el_text_title_h2 = 2132018250;
        public static final int el_text_title_h3 = 2132018251;
        public static final int splash_title = 2132018252;
    }
    public static final class styleable {
        private styleable() {}

        public static final int[] ContentButtonView = { 2130772124, 2130772125 };

        public static final int ContentButtonView_cb_subtitle = 0;

        public static final int ContentButtonView_cb_title = 1;

        public static final int[] CustomToolbar = { 2130773105, 2130773106, 2130773107 };

        public static final int CustomToolbar_tool_bold = 0;

        public static final int CustomToolbar_tool_title = 1;

        public static final int CustomToolbar_tool_upper = 2;

        public static final int[] ImageButtonView = { 2130772503, 2130772772, 2130772951, 2130772952, 2130773090 };

        public static final int ImageButtonView_image = 0;

        public static final int ImageButtonView_offsetStart = 1;

        public static final int ImageButtonView_sub_title = 2;

        public static final int ImageButtonView_sub_title_size = 3;

        public static final int ImageButtonView_title = 4;

        public static final int[] ProgressActionButton = { 16843087 };

        public static final int ProgressActionButton_android_text = 0;

        public static final int[] SettingPersonalMetaView = { 2130772886 };

        public static final int SettingPersonalMetaView_setting_personal_title = 0;

        public static final int[] StudyImageButton = { 2130772948, 2130772949 };

        public static final int StudyImageButton_study_image = 0;

        public static final int StudyImageButton_study_title = 1;
    }
}
