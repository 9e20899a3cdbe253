package com.example.adtesttool;

public final class R {
    private R() {}

    public static final class color {
        public static final int ttt_callback_color_selector = 2131034254;
        public static final int ttt_color_333 = 2131034255;
        public static final int ttt_color_666 = 2131034256;
        public static final int ttt_color_999 = 2131034257;
        public static final int ttt_color_title = 2131034258;
        public static final int ttt_load_status_color_selector = 2131034259;

        private color() {}
    }

    public static final class drawable {
        public static final int ttt_ad_cover_btn_begin_bg = 2131165380;
        public static final int ttt_ad_load_bg_selector = 2131165381;
        public static final int ttt_ad_load_btn_bg_shape = 2131165382;
        public static final int ttt_ad_load_fail_bg_shape = 2131165383;
        public static final int ttt_ad_load_success_bg_shape = 2131165384;
        public static final int ttt_ad_unload_bg_shape = 2131165385;
        public static final int ttt_alert_selector = 2131165386;
        public static final int ttt_arrow_selector = 2131165387;
        public static final int ttt_btn_bg_blue = 2131165388;
        public static final int ttt_btn_bg_creative = 2131165389;
        public static final int ttt_btn_bg_red = 2131165390;
        public static final int ttt_card_bg = 2131165391;
        public static final int ttt_dialog_bg_shape = 2131165392;
        public static final int ttt_dislike_icon = 2131165393;
        public static final int ttt_mediation_card_bg = 2131165394;
        public static final int ttt_mute = 2131165395;
        public static final int ttt_rit_bidding_bg_shape = 2131165396;

        private drawable() {}
    }

    public static final class id {
        public static final int ad_contentPanel = 2131230784;
        public static final int ad_id;
        public static final int ad_id_tv = 2131230786;
        public static final int ad_list;
        public static final int ad_load_btn;
        public static final int ad_load_desc;
        public static final int ad_load_status;
        public static final int ad_load_title;
        public static final int ad_title_creative_btn_layout = 2131230792;
        public static final int ad_type;
        public static final int adapter_no_fit;
        public static final int adapter_status;
        public static final int adapter_version;
        public static final int adn_icon;
        public static final int adn_info = 2131230799;
        public static final int adn_layout;
        public static final int adn_list;
        public static final int adn_name;
        public static final int adn_no_fit;
        public static final int adn_num;
        public static final int adn_type;
        public static final int adn_version;
        public static final int adns_info = 2131230807;
        public static final int app_id;
        public static final int app_key;
        public static final int back_view;
        public static final int banner_container;
        public static final int bidding_ad;
        public static final int btn_listitem_creative;
        public static final int btn_listitem_remove = 2131230834;
        public static final int btn_listitem_stop = 2131230835;
        public static final int callback_content;
        public static final int callback_info_layout;
        public static final int callback_layout;
        public static final int callback_list;
        public static final int callback_name;
        public static final int cancel_btn;
        public static final int config_is_load;
        public static final int confirm_btn;
        public static final int detail = 2131230884;
        public static final int device_id;
        public static final int feed_container;
        public static final int icon_source_layout = 2131230928;
        public static final int iv_listitem_dislike;
        public static final int iv_listitem_dislike_layout = 2131230940;
        public static final int iv_listitem_express;
        public static final int iv_listitem_icon;
        public static final int iv_listitem_image;
        public static final int iv_listitem_image1;
        public static final int iv_listitem_image2;
        public static final int iv_listitem_image3;
        public static final int iv_listitem_video;
        public static final int layout_image_group = 2131230954;
        public static final int manifest_status;
        public static final int msdk_version;
        public static final int orientation_info = 2131230984;
        public static final int orientation_layout;
        public static final int orientation_type;
        public static final int orientation_type_edit;
        public static final int os = 2131230988;
        public static final int progress_bar;
        public static final int progress_text;
        public static final int radio_express1;
        public static final int radio_express2;
        public static final int radio_group;
        public static final int radio_horizontal;
        public static final int radio_native;
        public static final int radio_vertical;
        public static final int render_info = 2131231022;
        public static final int render_type;
        public static final int render_type_edit;
        public static final int right_arrow;
        public static final int rit_id;
        public static final int sdk_status;
        public static final int slot_id;
        public static final int slot_id_info = 2131231061;
        public static final int slot_id_tv = 2131231062;
        public static final int slot_layout;
        public static final int slot_list;
        public static final int slot_load_status;
        public static final int space_bottom;
        public static final int space_top;
        public static final int splash_container;
        public static final int test_app_name;
        public static final int title;
        public static final int title_desc = 2131231126;
        public static final int title_layout = 2131231127;
        public static final int tt_ad_logo;
        public static final int tv_content = 2131231165;
        public static final int tv_listitem_ad_desc;
        public static final int tv_listitem_ad_source;
        public static final int tv_listitem_ad_title;
        public static final int tv_source_desc_layout = 2131231173;
        public static final int type_info = 2131231174;

        static {
            ad_id = 2131230785;
            ad_list = 2131230787;
            ad_load_btn = 2131230788;
            ad_load_desc = 2131230789;
            ad_load_status = 2131230790;
            ad_load_title = 2131230791;
            ad_type = 2131230793;
            adapter_no_fit = 2131230794;
            adapter_status = 2131230795;
            adapter_version = 2131230796;
            adn_icon = 2131230798;
            adn_layout = 2131230800;
            adn_list = 2131230801;
            adn_name = 2131230802;
            adn_no_fit = 2131230803;
            adn_num = 2131230804;
            adn_type = 2131230805;
            adn_version = 2131230806;
            app_id = 2131230815;
            app_key = 2131230816;
            back_view = 2131230823;
            banner_container = 2131230824;
            bidding_ad = 2131230829;
            btn_listitem_creative = 2131230833;
            callback_content = 2131230837;
            callback_info_layout = 2131230838;
            callback_layout = 2131230839;
            callback_list = 2131230840;
            callback_name = 2131230841;
            cancel_btn = 2131230843;
            config_is_load = 2131230857;
            confirm_btn = 2131230858;
            device_id = 2131230885;
            feed_container = 2131230909;
            iv_listitem_dislike = 2131230939;
            iv_listitem_express = 2131230941;
            iv_listitem_icon = 2131230942;
            iv_listitem_image = 2131230943;
            iv_listitem_image1 = 2131230944;
            iv_listitem_image2 = 2131230945;
            iv_listitem_image3 = 2131230946;
            iv_listitem_video = 2131230947;
            manifest_status = 2131230964;
            msdk_version = 2131230971;
            orientation_layout = 2131230985;
            orientation_type = 2131230986;
            orientation_type_edit = 2131230987;
            progress_bar = 2131231009;
            progress_text = 2131231012;
            radio_express1 = 2131231014;
            radio_express2 = 2131231015;
            radio_group = 2131231016;
            radio_horizontal = 2131231017;
            radio_native = 2131231018;
            radio_vertical = 2131231019;
            render_type = 2131231023;
            render_type_edit = 2131231024;
            right_arrow = 2131231027;
            rit_id = 2131231030;
            sdk_status = 2131231042;
            slot_id = 2131231060;
            slot_layout = 2131231063;
            slot_list = 2131231064;
            slot_load_status = 2131231065;
            space_bottom = 2131231071;
            space_top = 2131231072;
            splash_container = 2131231074;
            test_app_name = 2131231112;
            title = 2131231123;
            tt_ad_logo = 2131231141;
            tv_listitem_ad_desc = 2131231168;
            tv_listitem_ad_source = 2131231169;
            tv_listitem_ad_title = 2131231170;
        }

        private id() {}
    }

    public static final class layout {
        public static final int ttt_activity_ad_rit;
        public static final int ttt_activity_ad_slot;
        public static final int ttt_activity_adn_detail;
        public static final int ttt_activity_adn_main;
        public static final int ttt_activity_base;
        public static final int ttt_activity_base_header = 2131427402;
        public static final int ttt_activity_test = 2131427403;
        public static final int ttt_activity_test_main;
        public static final int ttt_ad_list_child_item;
        public static final int ttt_ad_list_group_item;
        public static final int ttt_adn_list_item;
        public static final int ttt_callback_list_item;
        public static final int ttt_dialog_orientation_select;
        public static final int ttt_dialog_render_select;
        public static final int ttt_listitem_ad_download_btn_layout = 2131427411;
        public static final int ttt_listitem_ad_group_pic;
        public static final int ttt_listitem_ad_icon_source_layout = 2131427413;
        public static final int ttt_listitem_ad_large_pic;
        public static final int ttt_listitem_ad_large_video;
        public static final int ttt_listitem_ad_native_express;
        public static final int ttt_listitem_ad_small_pic;
        public static final int ttt_listitem_ad_title_creative_btn_layout = 2131427418;
        public static final int ttt_listitem_ad_vertical_pic;
        public static final int ttt_msdk_info_layout;
        public static final int ttt_rit_info_layout;
        public static final int ttt_slot_info_layout;
        public static final int ttt_slot_list_item;

        static {
            ttt_activity_ad_rit = 2131427397;
            ttt_activity_ad_slot = 2131427398;
            ttt_activity_adn_detail = 2131427399;
            ttt_activity_adn_main = 2131427400;
            ttt_activity_base = 2131427401;
            ttt_activity_test_main = 2131427404;
            ttt_ad_list_child_item = 2131427405;
            ttt_ad_list_group_item = 2131427406;
            ttt_adn_list_item = 2131427407;
            ttt_callback_list_item = 2131427408;
            ttt_dialog_orientation_select = 2131427409;
            ttt_dialog_render_select = 2131427410;
            ttt_listitem_ad_group_pic = 2131427412;
            ttt_listitem_ad_large_pic = 2131427414;
            ttt_listitem_ad_large_video = 2131427415;
            ttt_listitem_ad_native_express = 2131427416;
            ttt_listitem_ad_small_pic = 2131427417;
            ttt_listitem_ad_vertical_pic = 2131427419;
            ttt_msdk_info_layout = 2131427420;
            ttt_rit_info_layout = 2131427421;
            ttt_slot_info_layout = 2131427422;
            ttt_slot_list_item = 2131427423;
        }

        private layout() {}
    }

    public static final class mipmap {
        public static final int ttt_alert_error = 2131492866;
        public static final int ttt_alert_success = 2131492867;
        public static final int ttt_alert_warning = 2131492868;
        public static final int ttt_arrow_down = 2131492869;
        public static final int ttt_arrow_right = 2131492870;
        public static final int ttt_back_icon = 2131492871;
        public static final int ttt_icon_admob;
        public static final int ttt_icon_baidu;
        public static final int ttt_icon_custom;
        public static final int ttt_icon_gdt;
        public static final int ttt_icon_klevin;
        public static final int ttt_icon_ks;
        public static final int ttt_icon_mintegral;
        public static final int ttt_icon_pangle;
        public static final int ttt_icon_sigmob;
        public static final int ttt_icon_unity;

        static {
            ttt_icon_admob = 2131492872;
            ttt_icon_baidu = 2131492873;
            ttt_icon_custom = 2131492874;
            ttt_icon_gdt = 2131492875;
            ttt_icon_klevin = 2131492876;
            ttt_icon_ks = 2131492877;
            ttt_icon_mintegral = 2131492878;
            ttt_icon_pangle = 2131492879;
            ttt_icon_sigmob = 2131492880;
            ttt_icon_unity = 2131492881;
        }

        private mipmap() {}
    }
}
