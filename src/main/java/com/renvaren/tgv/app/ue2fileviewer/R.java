package com.renvaren.tgv.app.ue2fileviewer;

public final class R {
    public static final class string {
        public static final int app_name=0x7f030000;
        public static final int app_sample_name = 0x7f030001;
        public static final int renvaren_error_start = 0x7f030002;
        public static final int no_sdcard_detected = 0x7f030003;
        public static final int sdcard_shared = 0x7f030004;
        public static final int error_dialog_title = 0x7f030005;
		public static final int error_msg_fatal = 0x7f030006;
        public static final int processing_screenshot = 0x7f030007;
        public static final int screenshot_error_storage = 0x7f030008;
    }
    public static final class drawable {
        public static final int mainiconhi=0x7f020000;
    }
    public static final class style {
        public static final int Theme_NoStatusBarShadow=0x7f040000;
    }
    public static final class attr {
    }
}
