package com.eldaza.promo;

public final class R {
    public static final class drawable {
        public static final int all_code=0x7f020000;
        public static final int bird_net_jumper=0x7f020002;
        public static final int bubble_shoot=0x7f02000d;
        public static final int candy_blast=0x7f020010;
        public static final int candy_memory_matchup=0x7f020011;
        public static final int car_road_racing=0x7f020012;
        public static final int code_find_magic=0x7f020013;
        public static final int connect_fruit=0x7f020030;
        public static final int finance_manager=0x7f020036;
        public static final int flag_quiz=0x7f02003d;
        public static final int football_net_pass=0x7f02003e;
        public static final int four_pic=0x7f02003f;
        public static final int free_my_block=0x7f020040;
        public static final int hum_crore=0x7f020043;
        public static final int ic_launcher=0x7f020044;
        public static final int jewel_connect=0x7f02004a;
        public static final int logo_quiz_puzzle=0x7f02004f;
        public static final int memory_matchup=0x7f020051;
        public static final int road_bike_racing=0x7f020065;
        public static final int smiley_connect=0x7f02006c;
        public static final int space_memory=0x7f02006f;
        public static final int tankescape=0x7f020070;
        public static final int tankracewar=0x7f020071;
        public static final int three_one=0x7f020073;
        public static final int unblock_old=0x7f020074;
        public static final int unlock_car=0x7f020075;
        public static final int word_find_puzzle=0x7f02007e;
        public static final int word_search=0x7f02007f;
        public static final int word_search_free=0x7f020080;
        public static final int word_search_french=0x7f020081;
        public static final int word_search_german_puzzle=0x7f020082;
        public static final int world_news=0x7f020083;
        public static final int wrong_color=0x7f020084;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
