package com.draroren.fanshu;

public final class R {
    public static final class anim {
        public static final int progress_round=0x7f040000;
        public static final int push_bottom_in=0x7f040001;
        public static final int push_bottom_out=0x7f040002;
        public static final int rotate=0x7f040003;
        public static final int rotate_down=0x7f040004;
        public static final int rotate_up=0x7f040005;
    }
    public static final class array {
        public static final int status_codes=0x7f080000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int audio_bg_color=0x7f05000d;
        public static final int bg_click_color=0x7f050010;
        public static final int bg_color=0x7f05000f;
        public static final int black=0x7f050006;
        public static final int blue=0x7f05000b;
        public static final int brown=0x7f050015;
        public static final int click_color=0x7f050013;
        public static final int copyright_color=0x7f050012;
        public static final int darkblue=0x7f05000c;
        public static final int darkgray=0x7f050008;
        public static final int divider_color=0x7f05000e;
        public static final int eeece0=0x7f050014;
        public static final int gray=0x7f050005;
        public static final int green=0x7f050001;
        public static final int high_green=0x7f050002;
        public static final int hint_color=0x7f05000a;
        public static final int lightgray=0x7f050007;
        public static final int lucid=0x7f050009;
        public static final int nav_shadow_color=0x7f050011;
        public static final int red=0x7f050000;
        public static final int teacher_detail=0x7f050016;
        public static final int transparent=0x7f050004;
        public static final int white=0x7f050003;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060017;
        public static final int body_progressbar_width=0x7f06000d;
        public static final int bottom_tab_padding_drawable=0x7f060005;
        public static final int bottom_tab_padding_up=0x7f060006;
        public static final int btn_back_height=0x7f06000e;
        public static final int btn_back_margin_left=0x7f06000f;
        public static final int dip10=0x7f060010;
        public static final int dip200=0x7f060012;
        public static final int dip50=0x7f060011;
        public static final int divider_height=0x7f060013;
        public static final int font_size_10=0x7f060001;
        public static final int font_size_12=0x7f060002;
        public static final int font_size_14=0x7f060003;
        public static final int font_size_16=0x7f060004;
        public static final int header_banner_height=0x7f060009;
        public static final int header_height=0x7f060007;
        public static final int header_image_height=0x7f060008;
        public static final int top_bar_height=0x7f06000a;
        public static final int top_bar_progressbar_margin_right=0x7f06000b;
        public static final int top_bar_progressbar_width=0x7f06000c;
        public static final int txt_title=0x7f060000;
        public static final int updatebar_content_height=0x7f060015;
        public static final int updatebar_height=0x7f060014;
        public static final int updatebar_padding=0x7f060016;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int barbackground=0x7f020001;
        public static final int bt1bg=0x7f020002;
        public static final int btn2bg=0x7f020003;
        public static final int bugaku=0x7f020004;
        public static final int computer=0x7f020005;
        public static final int edit_bg=0x7f020006;
        public static final int foreign_language=0x7f020007;
        public static final int home=0x7f020008;
        public static final int ic_launcher=0x7f020009;
        public static final int item_bg=0x7f02000a;
        public static final int main=0x7f02000b;
        public static final int more=0x7f02000c;
        public static final int other=0x7f02000d;
        public static final int physician=0x7f02000e;
        public static final int progress_1=0x7f02000f;
        public static final int progress_2=0x7f020010;
        public static final int progress_3=0x7f020011;
        public static final int progress_4=0x7f020012;
        public static final int progress_5=0x7f020013;
        public static final int progress_6=0x7f020014;
        public static final int progress_7=0x7f020015;
        public static final int progress_8=0x7f020016;
        public static final int qualification=0x7f020017;
        public static final int query=0x7f020018;
        public static final int search=0x7f020019;
        public static final int search_btn=0x7f02001a;
        public static final int searchbg=0x7f02001b;
        public static final int start=0x7f02001c;
        public static final int technology=0x7f02001d;
        public static final int university=0x7f02001e;
        public static final int xcg=0x7f02001f;
        public static final int xlistview_arrow=0x7f020020;
        public static final int zw=0x7f020021;
    }
    public static final class id {
        public static final int action_settings=0x7f0b002d;
        public static final int add_text=0x7f0b0001;
        public static final int best_new=0x7f0b001a;
        public static final int bofdz=0x7f0b0016;
        public static final int bottom=0x7f0b0002;
        public static final int btnBack=0x7f0b0008;
        public static final int btnHome=0x7f0b000a;
        public static final int content_detail=0x7f0b0003;
        public static final int content_layout=0x7f0b0013;
        public static final int context=0x7f0b0014;
        public static final int dialog=0x7f0b0018;
        public static final int gridview=0x7f0b000f;
        public static final int hot=0x7f0b001b;
        public static final int id_tv_loadingmsg=0x7f0b0005;
        public static final int img_video_info=0x7f0b0012;
        public static final int itemImage=0x7f0b000b;
        public static final int itemText=0x7f0b000c;
        public static final int layout=0x7f0b0021;
        public static final int layout_foot=0x7f0b0006;
        public static final int layout_top=0x7f0b0007;
        public static final int listView1=0x7f0b0010;
        public static final int loadingImageView=0x7f0b0004;
        public static final int more=0x7f0b0015;
        public static final int news_list=0x7f0b001f;
        public static final int news_pic=0x7f0b0020;
        public static final int news_title=0x7f0b0022;
        public static final int play_num=0x7f0b0026;
        public static final int play_num_label=0x7f0b0025;
        public static final int pull_to_refresh_header=0x7f0b0027;
        public static final int pull_to_refresh_image=0x7f0b0028;
        public static final int pull_to_refresh_progress=0x7f0b002b;
        public static final int pull_to_refresh_text=0x7f0b0029;
        public static final int pull_to_refresh_updated_at=0x7f0b002a;
        public static final int rela_layout=0x7f0b0019;
        public static final int search_btn=0x7f0b000e;
        public static final int search_edit=0x7f0b000d;
        public static final int title_txt=0x7f0b0009;
        public static final int trymyRV=0x7f0b001c;
        public static final int type=0x7f0b0024;
        public static final int type_label=0x7f0b0023;
        public static final int video_address_list=0x7f0b0017;
        public static final int waterfall_container=0x7f0b001e;
        public static final int waterfall_scroll=0x7f0b001d;
        public static final int waterfall_image=0x7f0b002c;
        public static final int webView1=0x7f0b0000;
        public static final int webview=0x7f0b0011;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int addres_list_item=0x7f030001;
        public static final int bottom_layout=0x7f030002;
        public static final int content_detail_layout=0x7f030003;
        public static final int dialog_customprogress=0x7f030004;
        public static final int layout_custom_footer=0x7f030005;
        public static final int layout_custom_header=0x7f030006;
        public static final int main_item=0x7f030007;
        public static final int main_menu=0x7f030008;
        public static final int out_line=0x7f030009;
        public static final int play_video=0x7f03000a;
        public static final int splash_screen=0x7f03000b;
        public static final int video_info=0x7f03000c;
        public static final int video_list=0x7f03000d;
        public static final int waterfall_list=0x7f03000e;
        public static final int waterfall_pull_to_refresh_header=0x7f03000f;
        public static final int waterfallitem=0x7f030010;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int best_hot=0x7f070017;
        public static final int best_new=0x7f070016;
        public static final int cancel=0x7f07000e;
        public static final int content=0x7f07000f;
        public static final int content1=0x7f070010;
        public static final int exit_system=0x7f07000b;
        public static final int hello_world=0x7f070002;
        public static final int list=0x7f070015;
        public static final int no_content=0x7f070013;
        public static final int play_address=0x7f070014;
        public static final int play_num=0x7f070012;
        public static final int pull_to_refresh_footer_label=0x7f07000a;
        public static final int pull_to_refresh_footer_refreshing_label=0x7f070007;
        public static final int pull_to_refresh_header_last_time=0x7f070009;
        public static final int pull_to_refresh_pull_label=0x7f070005;
        public static final int pull_to_refresh_refreshing_label=0x7f070006;
        public static final int pull_to_refresh_release_label=0x7f070008;
        public static final int query_video_course=0x7f070004;
        public static final int title_name=0x7f070003;
        public static final int type=0x7f070011;
        public static final int video_list_load=0x7f070018;
        public static final int yes=0x7f07000d;
        public static final int yes_or_no=0x7f07000c;
    }
    public static final class style {
        public static final int AnimBottom=0x7f090004;
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int ContentOverlay=0x7f090002;
        public static final int CustomDialog=0x7f090009;
        public static final int CustomProgressDialog=0x7f09000a;
        public static final int MyDialogStyleBottom=0x7f090003;
        public static final int btn_style=0x7f09000f;
        public static final int chat_content_date_style=0x7f09000c;
        public static final int chat_text_date_style=0x7f09000b;
        public static final int chat_text_name_style=0x7f09000d;
        public static final int item_title_style=0x7f09000e;
        public static final int main_tab_bottom=0x7f090005;
        public static final int toolbar_fl_style=0x7f090007;
        public static final int txt_app_title_style=0x7f090006;
        public static final int win_setting=0x7f090008;
    }
}
