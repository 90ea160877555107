package com.example;

public final class R {
      private R() {}

      public static final class color {
            private color() {}
            public static int black = 2130837506;
            public static int purple_200 = 2130837522;
            public static int purple_500 = 2130837523;
            public static int purple_700 = 2130837524;
            public static int teal_200 = 2130837525;
            public static int teal_700 = 2130837526;
            public static int white = 2130837529;
      }

      public static final class drawable {
            private drawable() {}
            public static int ic_launcher_background = 2130968604;
            public static int ic_launcher_foreground = 2130968605;
            public static int ic_speakeasy_crest = 2130968606;
      }

      public static final class font {
            private font() {}
            public static int playfair_display = 2131034112;
            public static int plus_jakarta_sans = 2131034113;
            public static int roboto_mono = 2131034114;
      }

      public static final class mipmap {
            private mipmap() {}
            public static int ic_launcher = 2131296256;
            public static int ic_launcher_round = 2131296257;
      }

      public static final class string {
            private string() {}
            public static int app_name = 2131427329;
            public static int btn_analyzing = 2131427330;
            public static int btn_call_direct = 2131427331;
            public static int btn_copy_quote = 2131427332;
            public static int btn_email_quote = 2131427333;
            public static int btn_get_estimate = 2131427334;
            public static int btn_text_quote = 2131427335;
            public static int btn_visit_website = 2131427336;
            public static int contact_card_subtitle = 2131427364;
            public static int contact_card_title = 2131427365;
            public static int contact_section_label = 2131427366;
            public static int copied_toast = 2131427367;
            public static int custom_problem_label = 2131427368;
            public static int custom_problem_placeholder = 2131427369;
            public static int customer_business = 2131427370;
            public static int customer_business_desc = 2131427371;
            public static int customer_home = 2131427372;
            public static int customer_home_desc = 2131427373;
            public static int customer_type_heading = 2131427374;
            public static int exact_disclaimer = 2131427378;
            public static int ledger_header_badge = 2131427381;
            public static int masthead_location = 2131427439;
            public static int masthead_owner_badge = 2131427440;
            public static int masthead_subtitle = 2131427441;
            public static int masthead_tagline = 2131427442;
            public static int masthead_title = 2131427443;
            public static int policy_cancellation = 2131427446;
            public static int policy_heading = 2131427447;
            public static int policy_monthly_plans = 2131427448;
            public static int policy_onsite_rate = 2131427449;
            public static int policy_over_500 = 2131427450;
            public static int policy_remote_rate = 2131427451;
            public static int recaptcha_site_key = 2131427454;
            public static int recurring_toggle_subtitle = 2131427455;
            public static int recurring_toggle_title = 2131427456;
            public static int service_mode_heading = 2131427458;
            public static int service_onsite = 2131427459;
            public static int service_onsite_rate = 2131427460;
            public static int service_remote = 2131427461;
            public static int service_remote_rate = 2131427462;
            public static int step_1_label = 2131427467;
            public static int step_1_subtitle = 2131427468;
            public static int step_1_title = 2131427469;
            public static int step_2_label = 2131427470;
            public static int step_2_subtitle = 2131427471;
            public static int step_2_title = 2131427472;
            public static int step_3_label = 2131427473;
            public static int step_3_subtitle = 2131427474;
            public static int step_3_title = 2131427475;
      }

      public static final class style {
            private style() {}
            public static int Theme_MyApplication = 2131492874;
      }

      public static final class xml {
            private xml() {}
            public static int backup_rules = 2131623936;
            public static int data_extraction_rules = 2131623937;
      }
}
