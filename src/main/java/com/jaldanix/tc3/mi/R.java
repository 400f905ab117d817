package com.jaldanix.tc3.mi;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int bg1=0x7f020001;
        public static final int vg_close=0x7f020002;
        public static final int vg_close1=0x7f020003;
        public static final int vg_close2=0x7f020004;
    }
    public static final class id {
        public static final int Button01=0x7f070005;
        public static final int Button02=0x7f070006;
        public static final int Button03=0x7f070007;
        public static final int adList=0x7f07000c;
        public static final int button1=0x7f070004;
        public static final int button2=0x7f07000d;
        public static final int container=0x7f070001;
        public static final int fetchAd=0x7f07000b;
        public static final int imageView1=0x7f070002;
        public static final int loadAd=0x7f07000a;
        public static final int relative=0x7f070000;
        public static final int showAd=0x7f07000e;
        public static final int show_float_ad=0x7f070003;
        public static final int splash_ad_container=0x7f070009;
        public static final int textView1=0x7f070008;
    }
    public static final class layout {
        public static final int banner_ad=0x7f030000;
        public static final int down_ad=0x7f030001;
        public static final int float_ad_layout=0x7f030002;
        public static final int interstitial_ad=0x7f030003;
        public static final int singniws_ad=0x7f030004;
        public static final int singniwsd_ad=0x7f030005;
        public static final int singniwsx_ad=0x7f030006;
        public static final int splash=0x7f030007;
        public static final int splash_ad=0x7f030008;
        public static final int stand_news_feed_video_list_layout=0x7f030009;
        public static final int standard_news_feed_layout=0x7f03000a;
        public static final int standard_news_feed_list_layout=0x7f03000b;
        public static final int stimulate_ad_layout=0x7f03000c;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int UnityThemeSelector=0x7f060000;
    }
    public static final class xml {
        public static final int file_paths=0x7f040000;
        public static final int ksyun_file_paths=0x7f040001;
    }
}
