package com.valvifen.locktimer;

public final class R {
    public static final class array {
        public static final int timer_hour=0x7f070000;
        public static final int timer_minute=0x7f070001;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int padding_large=0x7f080002;
        public static final int padding_medium=0x7f080001;
        public static final int padding_small=0x7f080000;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int ic_action_search=0x7f020001;
        public static final int ic_btn_speak_now=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int ic_lockscreen_search_activated=0x7f020004;
        public static final int ic_lockscreen_search_normal=0x7f020005;
        public static final int ic_media_pause=0x7f020006;
        public static final int ic_media_play=0x7f020007;
        public static final int ic_media_stop=0x7f020008;
        public static final int ic_menu_delete=0x7f020009;
        public static final int ic_menu_end_conversation=0x7f02000a;
        public static final int ic_menu_play_clip=0x7f02000b;
        public static final int ic_menu_start_conversation=0x7f02000c;
        public static final int ic_secure=0x7f02000d;
        public static final int ic_voice_search=0x7f02000e;
        public static final int ic_voice_search_api_holo_light=0x7f02000f;
        public static final int jog=0x7f020010;
        public static final int jog_default=0x7f020011;
        public static final int jog_pressed=0x7f020012;
        public static final int lock=0x7f020013;
        public static final int stat_sys_secure=0x7f020014;
    }
    public static final class id {
        public static final int EditText_Pwd1=0x7f0a0013;
        public static final int EditText_Pwd2=0x7f0a0017;
        public static final int TextView_Pwd1=0x7f0a0015;
        public static final int TextView_Pwd2=0x7f0a0016;
        public static final int TextView_PwdProblem=0x7f0a0014;
        public static final int adView=0x7f0a0009;
        public static final int ads=0x7f0a0000;
        public static final int custom_image=0x7f0a0011;
        public static final int custom_time_layout=0x7f0a0005;
        public static final int history_text=0x7f0a000e;
        public static final int image=0x7f0a000b;
        public static final int image_info=0x7f0a0008;
        public static final int image_record=0x7f0a0018;
        public static final int image_record_delete=0x7f0a001a;
        public static final int image_record_play=0x7f0a0019;
        public static final int image_settings=0x7f0a0007;
        public static final int image_voice=0x7f0a0006;
        public static final int jogView=0x7f0a0003;
        public static final int layout=0x7f0a000a;
        public static final int layout_sub1=0x7f0a0010;
        public static final int linearLayout1=0x7f0a001d;
        public static final int linearLayout2=0x7f0a001c;
        public static final int lockText=0x7f0a000f;
        public static final int root=0x7f0a0012;
        public static final int scheduledMinutes=0x7f0a0001;
        public static final int speech_btn=0x7f0a001e;
        public static final int text=0x7f0a000d;
        public static final int title=0x7f0a000c;
        public static final int tvMinus=0x7f0a0002;
        public static final int tvPlus=0x7f0a0004;
        public static final int txtRecording=0x7f0a001b;
        public static final int word_list=0x7f0a001f;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int admob=0x7f030001;
        public static final int admob_backup=0x7f030002;
        public static final int custom_notification=0x7f030003;
        public static final int info_main=0x7f030004;
        public static final int lock_main=0x7f030005;
        public static final int password_dialog=0x7f030006;
        public static final int password_reset_dialog=0x7f030007;
        public static final int record_main=0x7f030008;
        public static final int settings_main=0x7f030009;
        public static final int speech=0x7f03000a;
        public static final int word=0x7f03000b;
        public static final int words_bg=0x7f03000c;
    }
    public static final class raw {
        public static final int click_sound=0x7f050000;
    }
    public static final class string {
        public static final int about=0x7f060026;
        public static final int app_name=0x7f060024;
        public static final int cancel_lock_noti=0x7f060038;
        public static final int custom_noti_image=0x7f060036;
        public static final int device_policy_manager_reason=0x7f060025;
        public static final int dial_message=0x7f060032;
        public static final int dial_minus=0x7f060030;
        public static final int dial_minute=0x7f06002f;
        public static final int dial_plus=0x7f060031;
        public static final int dialog_password=0x7f060027;
        public static final int dialog_password2=0x7f060028;
        public static final int dialog_password_not_matched=0x7f06002b;
        public static final int history=0x7f06000d;
        public static final int image_info=0x7f060035;
        public static final int image_play=0x7f060042;
        public static final int image_record=0x7f060041;
        public static final int image_record_delete=0x7f060043;
        public static final int image_settings=0x7f060034;
        public static final int image_voice=0x7f060033;
        public static final int intro=0x7f06002c;
        public static final int lock_message=0x7f060039;
        public static final int no_thanks=0x7f060005;
        public static final int pref_category_notification=0x7f06000e;
        public static final int pref_category_security=0x7f06001b;
        public static final int pref_category_user_interface=0x7f060012;
        public static final int pref_password_reset_confirm=0x7f06001d;
        public static final int pref_password_reset_done=0x7f06001e;
        public static final int pref_uninstall_confirm=0x7f060021;
        public static final int pref_uninstall_description=0x7f060022;
        public static final int pref_uninstall_done=0x7f060023;
        public static final int rate_lock_timer=0x7f060002;
        public static final int rate_lock_timer_desc=0x7f060003;
        public static final int recording_delete=0x7f06003e;
        public static final int recording_disabled_status=0x7f06003f;
        public static final int recording_enable_status=0x7f060040;
        public static final int recording_start=0x7f06003a;
        public static final int recording_start_status=0x7f06003b;
        public static final int recording_stop=0x7f06003c;
        public static final int recording_stop_status=0x7f06003d;
        public static final int remind_me_later=0x7f060004;
        public static final int schedule_lock_noti=0x7f060037;
        public static final int settings_pwd_equal=0x7f060029;
        public static final int settings_pwd_not_equal=0x7f06002a;
        public static final int share_lock_timer=0x7f060006;
        public static final int share_lock_timer_content=0x7f060009;
        public static final int share_lock_timer_desc=0x7f060007;
        public static final int share_lock_timer_title=0x7f060008;
        public static final int shortcut_lock_timer=0x7f06000a;
        public static final int shortcut_lock_timer_desc=0x7f06000b;
        public static final int shortcut_lock_timer_no_thanks=0x7f06000c;
        public static final int speech=0x7f06002d;
        public static final int summary_pref_autostart_a_timer=0x7f060014;
        public static final int summary_pref_custom_time=0x7f060018;
        public static final int summary_pref_max_minutes=0x7f06001a;
        public static final int summary_pref_uninstall=0x7f060020;
        public static final int summary_pref_zero_touch_timer=0x7f060016;
        public static final int title_pref_autostart_a_timer=0x7f060013;
        public static final int title_pref_custom_time=0x7f060017;
        public static final int title_pref_max_minutes=0x7f060019;
        public static final int title_pref_notification_beep=0x7f06000f;
        public static final int title_pref_notification_beep_in_silence=0x7f060010;
        public static final int title_pref_notification_vibrate=0x7f060011;
        public static final int title_pref_password_reset=0x7f06001c;
        public static final int title_pref_uninstall=0x7f06001f;
        public static final int title_pref_zero_touch_timer=0x7f060015;
        public static final int version_upgrade=0x7f060000;
        public static final int wish_version_upgrade=0x7f060001;
        public static final int word_intro=0x7f06002e;
    }
    public static final class style {
        public static final int AppTheme=0x7f090000;
        public static final int NotificationText=0x7f090002;
        public static final int NotificationTitle=0x7f090003;
        public static final int alarm_alert=0x7f090001;
    }
    public static final class xml {
        public static final int device_admin=0x7f040000;
        public static final int preferences=0x7f040001;
    }
}
