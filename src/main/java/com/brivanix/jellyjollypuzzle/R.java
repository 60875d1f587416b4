package com.brivanix.jellyjollypuzzle;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int bar=0x7f020001;
        public static final int barback=0x7f020002;
        public static final int barborder=0x7f020003;
        public static final int block1=0x7f020004;
        public static final int block1click=0x7f020005;
        public static final int block1eff=0x7f020006;
        public static final int block2=0x7f020007;
        public static final int block2click=0x7f020008;
        public static final int block2eff=0x7f020009;
        public static final int block3=0x7f02000a;
        public static final int block3click=0x7f02000b;
        public static final int block3eff=0x7f02000c;
        public static final int block4=0x7f02000d;
        public static final int block4click=0x7f02000e;
        public static final int block4eff=0x7f02000f;
        public static final int block5=0x7f020010;
        public static final int block5click=0x7f020011;
        public static final int block5eff=0x7f020012;
        public static final int block6=0x7f020013;
        public static final int block6click=0x7f020014;
        public static final int block6eff=0x7f020015;
        public static final int cloudeff=0x7f020016;
        public static final int enddlessbutton=0x7f020017;
        public static final int endlessclickbutton=0x7f020018;
        public static final int highscore=0x7f020019;
        public static final int homebutton=0x7f02001a;
        public static final int homeclickbutton=0x7f02001b;
        public static final int icon=0x7f02001c;
        public static final int limitedbutton=0x7f02001d;
        public static final int limitedclickbutton=0x7f02001e;
        public static final int logo=0x7f02001f;
        public static final int optionback=0x7f020020;
        public static final int optionstopbutton=0x7f020021;
        public static final int resultback=0x7f020022;
        public static final int resumebutton=0x7f020023;
        public static final int resumeclickbutton=0x7f020024;
        public static final int score=0x7f020025;
        public static final int soundbutton=0x7f020026;
        public static final int stagedownback=0x7f020027;
        public static final int stagemiddleback=0x7f020028;
        public static final int stageupback=0x7f020029;
        public static final int startback=0x7f02002a;
        public static final int stopbutton=0x7f02002b;
        public static final int vibratorbutton=0x7f02002c;
    }
    public static final class id {
        public static final int exlogo=0x7f060000;
    }
    public static final class layout {
        public static final int intro=0x7f030000;
    }
    public static final class raw {
        public static final int rain=0x7f040000;
        public static final int sound1=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
