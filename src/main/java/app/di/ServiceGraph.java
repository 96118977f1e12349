package app.di;

import app.article.ArticleComposable;

import app.bookmark2.ObserveSelectedSelroDorId;

import app.settings.ImageUrlBuilder;

import app.article3.ArticleItemMapper;

import app.ui2.ArticleContentMapper;

import app.util.DispatchingCallback;

import app.appconfig.GetAppConfigWithFallbackUseCase;

import app.runnable.StringUtils;

// Each providerN field holds the provider for binding id N.
public final class ServiceGraph implements ViewInsetsListener, ac.a_2, dc.c_2, fc.a_2 {
    /**
     * Field initializers run before the constructor body, so self already equals this when the
     * constructor reads this.self. The constructor passes this and this.self interchangeably; both
     * are the same object at every point.
     */
    public final ServiceGraph self = this;
    /**
     * Assigned first in the constructor, before any provider is created, so code run during
     * provider creation can already read root through getRoot.
     */
    public final ec.a_2 root;

    /**
     * Fields up to provider203 are final and assigned exactly once, in the constructor.
     * Declaration order follows the assignment order in the constructor, not the numeric id, so
     * provider4 comes before provider3.
     */
    public final gc.d_2 provider2;

    public final gc.d_2 provider4;

    public final gc.d_2 provider3;

    public final gc.d_2 provider6;

    public final gc.d_2 provider5;

    public final gc.d_2 provider7;

    public final gc.d_2 provider8;

    public final gc.d_2 provider10;

    public final gc.d_2 provider9;

    public final gc.d_2 provider15;

    public final gc.d_2 provider16;

    public final gc.d_2 provider17;

    public final gc.d_2 provider18;

    public final gc.d_2 provider19;

    public final gc.d_2 provider14;

    public final gc.d_2 provider13;

    public final gc.d_2 provider20;

    public final gc.d_2 provider23;

    public final gc.d_2 provider22;

    public final gc.d_2 provider21;

    public final gc.d_2 provider12;

    public final gc.d_2 provider25;

    public final gc.d_2 provider26;

    public final gc.d_2 provider27;

    public final gc.d_2 provider29;

    public final gc.d_2 provider28;

    public final gc.d_2 provider31;

    public final gc.d_2 provider30;

    public final gc.d_2 provider32;

    public final gc.d_2 provider33;

    public final gc.d_2 provider34;

    public final gc.d_2 provider35;

    public final gc.d_2 provider36;

    public final gc.d_2 provider37;

    public final gc.d_2 provider39;

    public final gc.d_2 provider38;

    public final gc.d_2 provider40;

    public final gc.d_2 provider41;

    public final gc.d_2 provider43;

    public final gc.d_2 provider44;

    public final gc.d_2 provider42;

    public final gc.d_2 provider45;

    public final gc.d_2 provider46;

    public final gc.d_2 provider24;

    public final gc.d_2 provider48;

    public final gc.d_2 provider47;

    public final gc.d_2 provider52;

    public final gc.d_2 provider51;

    public final gc.d_2 provider53;

    public final gc.d_2 provider54;

    public final gc.d_2 provider55;

    public final gc.d_2 provider50;

    public final gc.d_2 provider49;

    public final gc.d_2 provider56;

    public final gc.d_2 provider58;

    public final gc.d_2 provider57;

    public final gc.d_2 provider60;

    public final gc.d_2 provider59;

    public final gc.d_2 provider11;

    public final gc.d_2 provider65;

    public final gc.d_2 provider64;

    public final gc.d_2 provider66;

    public final gc.d_2 provider67;

    public final gc.d_2 provider68;

    public final gc.d_2 provider63;

    public final gc.d_2 provider62;

    public final gc.d_2 provider61;

    public final gc.d_2 provider70;

    public final gc.d_2 provider69;

    public final gc.d_2 provider1;

    public final gc.d_2 provider71;

    public final gc.d_2 provider72;

    public final gc.d_2 provider73;

    public final gc.d_2 provider76;

    public final gc.d_2 provider75;

    public final gc.d_2 provider74;

    public final gc.d_2 provider78;

    public final gc.d_2 provider77;

    public final gc.d_2 provider0;

    public final gc.d_2 provider79;

    public final gc.d_2 provider80;

    public final gc.d_2 provider81;

    public final gc.d_2 provider83;

    public final gc.d_2 provider82;

    public final gc.d_2 provider84;

    public final gc.d_2 provider85;

    public final gc.d_2 provider86;

    public final gc.d_2 provider87;

    public final gc.d_2 provider88;

    public final gc.d_2 provider93;

    public final gc.d_2 provider92;

    public final gc.d_2 provider91;

    public final gc.d_2 provider95;

    public final gc.d_2 provider96;

    public final gc.d_2 provider97;

    public final gc.d_2 provider94;

    public final gc.d_2 provider99;

    public final gc.d_2 provider100;

    public final gc.d_2 provider98;

    public final gc.d_2 provider102;

    public final gc.d_2 provider106;

    public final gc.d_2 provider105;

    public final gc.d_2 provider108;

    public final gc.d_2 provider109;

    public final gc.d_2 provider110;

    public final gc.d_2 provider111;

    public final gc.d_2 provider112;

    public final gc.d_2 provider114;

    public final gc.d_2 provider113;

    public final gc.d_2 provider115;

    public final gc.d_2 provider118;

    public final gc.d_2 provider117;

    public final gc.d_2 provider119;

    public final gc.d_2 provider116;

    public final gc.d_2 provider121;

    public final gc.d_2 provider120;

    public final gc.d_2 provider122;

    public final gc.d_2 provider123;

    public final gc.d_2 provider107;

    public final gc.d_2 provider104;

    public final gc.d_2 provider103;

    public final gc.d_2 provider101;

    public final gc.d_2 provider124;

    public final gc.d_2 provider125;

    public final gc.d_2 provider90;

    public final gc.d_2 provider126;

    public final gc.d_2 provider127;

    public final gc.d_2 provider89;

    public final gc.d_2 provider130;

    public final gc.d_2 provider129;

    public final gc.d_2 provider131;

    public final gc.d_2 provider128;

    public final gc.d_2 provider132;

    public final gc.d_2 provider133;

    public final gc.d_2 provider134;

    public final gc.d_2 provider135;

    public final gc.d_2 provider136;

    public final gc.d_2 provider137;

    public final gc.d_2 provider138;

    public final gc.d_2 provider140;

    public final gc.d_2 provider141;

    public final gc.d_2 provider139;

    public final gc.d_2 provider142;

    public final gc.d_2 provider143;

    public final gc.d_2 provider144;

    public final gc.d_2 provider145;

    public final gc.d_2 provider146;

    public final gc.d_2 provider150;

    public final gc.d_2 provider149;

    public final gc.d_2 provider151;

    public final gc.d_2 provider148;

    public final gc.d_2 provider147;

    public final gc.d_2 provider152;

    public final gc.d_2 provider153;

    public final gc.d_2 provider154;

    public final gc.d_2 provider155;

    public final gc.d_2 provider158;

    public final gc.d_2 provider159;

    public final gc.d_2 provider157;

    public final gc.d_2 provider156;

    public final gc.d_2 provider160;

    public final gc.d_2 provider164;

    public final gc.d_2 provider163;

    public final gc.d_2 provider162;

    public final gc.d_2 provider161;

    public final gc.d_2 provider165;

    public final gc.d_2 provider167;

    public final gc.d_2 provider170;

    public final gc.d_2 provider169;

    public final gc.d_2 provider171;

    public final gc.d_2 provider172;

    public final gc.d_2 provider168;

    public final gc.d_2 provider173;

    public final gc.d_2 provider174;

    public final gc.d_2 provider166;

    public final gc.d_2 provider175;

    public final gc.d_2 provider178;

    public final gc.d_2 provider177;

    public final gc.d_2 provider182;

    public final gc.d_2 provider181;

    public final gc.d_2 provider180;

    public final gc.d_2 provider183;

    public final gc.d_2 provider179;

    public final gc.d_2 provider176;

    public final gc.d_2 provider184;

    public final gc.d_2 provider185;

    public final gc.d_2 provider186;

    public final gc.d_2 provider188;

    public final gc.d_2 provider190;

    public final gc.d_2 provider189;

    public final gc.d_2 provider192;

    public final gc.d_2 provider191;

    public final gc.d_2 provider194;

    public final gc.d_2 provider193;

    public final gc.d_2 provider196;

    public final gc.d_2 provider195;

    public final gc.d_2 provider197;

    public final gc.d_2 provider187;

    public final gc.d_2 provider199;

    public final gc.d_2 provider203;

    /**
     * From provider205 through provider502 the fields are not final. Those for ids 400 to 498 and
     * 502 are assigned in initSecondaryBindings, and Java allows final fields to be set only in a
     * constructor or initializer. Being public and non-final, any holder of the graph can reassign
     * these fields, and the static getters return whatever is current.
     */
    public gc.d_2 provider205;

    public gc.d_2 provider206;

    public gc.d_2 provider204;

    public gc.d_2 provider207;

    public gc.d_2 provider208;

    public gc.d_2 provider210;

    public gc.d_2 provider209;

    public gc.d_2 provider202;

    public gc.d_2 provider201;

    public gc.d_2 provider211;

    public gc.d_2 provider212;

    public gc.d_2 provider213;

    public gc.d_2 provider214;

    public gc.d_2 provider215;

    public gc.d_2 provider216;

    public gc.d_2 provider220;

    public gc.d_2 provider221;

    public gc.d_2 provider219;

    public gc.d_2 provider218;

    public gc.d_2 provider217;

    public gc.d_2 provider224;

    public gc.d_2 provider225;

    public gc.d_2 provider223;

    public gc.d_2 provider227;

    public gc.d_2 provider226;

    public gc.d_2 provider222;

    public gc.d_2 provider228;

    public gc.d_2 provider229;

    public gc.d_2 provider200;

    public gc.d_2 provider198;

    public gc.d_2 provider231;

    public gc.d_2 provider232;

    public gc.d_2 provider230;

    public gc.d_2 provider234;

    public gc.d_2 provider235;

    public gc.d_2 provider233;

    public gc.d_2 provider236;

    public gc.d_2 provider239;

    public gc.d_2 provider241;

    public gc.d_2 provider242;

    public gc.d_2 provider240;

    public gc.d_2 provider244;

    public gc.d_2 provider247;

    public gc.d_2 provider246;

    public gc.d_2 provider245;

    public gc.d_2 provider250;

    public gc.d_2 provider249;

    public gc.d_2 provider248;

    public gc.d_2 provider251;

    public gc.d_2 provider253;

    public gc.d_2 provider252;

    public gc.d_2 provider243;

    public gc.d_2 provider254;

    public gc.d_2 provider256;

    public gc.d_2 provider257;

    public gc.d_2 provider255;

    public gc.d_2 provider258;

    public gc.d_2 provider260;

    public gc.d_2 provider259;

    public gc.d_2 provider262;

    public gc.d_2 provider261;

    public gc.d_2 provider264;

    public gc.d_2 provider263;

    public gc.d_2 provider268;

    public gc.d_2 provider267;

    public gc.d_2 provider266;

    public gc.d_2 provider265;

    public gc.d_2 provider269;

    public gc.d_2 provider238;

    public gc.d_2 provider237;

    public gc.d_2 provider271;

    public gc.d_2 provider272;

    public gc.d_2 provider273;

    public gc.d_2 provider270;

    public gc.d_2 provider274;

    public gc.d_2 provider275;

    public gc.d_2 provider278;

    public gc.d_2 provider277;

    public gc.d_2 provider276;

    public gc.d_2 provider279;

    public gc.d_2 provider280;

    public gc.d_2 provider281;

    public gc.d_2 provider282;

    public gc.d_2 provider283;

    public gc.d_2 provider284;

    public gc.d_2 provider285;

    public gc.d_2 provider286;

    public gc.d_2 provider287;

    public gc.d_2 provider288;

    public gc.d_2 provider289;

    public gc.d_2 provider290;

    public gc.d_2 provider291;

    public gc.d_2 provider292;

    public gc.d_2 provider293;

    public gc.d_2 provider294;

    public gc.d_2 provider297;

    public gc.d_2 provider298;

    public gc.d_2 provider299;

    public gc.d_2 provider296;

    public gc.d_2 provider295;

    public gc.d_2 provider302;

    public gc.d_2 provider303;

    public gc.d_2 provider301;

    public gc.d_2 provider305;

    public gc.d_2 provider306;

    public gc.d_2 provider304;

    public gc.d_2 provider308;

    public gc.d_2 provider307;

    public gc.d_2 provider311;

    public gc.d_2 provider310;

    public gc.d_2 provider309;

    public gc.d_2 provider312;

    public gc.d_2 provider313;

    public gc.d_2 provider314;

    public gc.d_2 provider315;

    public gc.d_2 provider316;

    public gc.d_2 provider318;

    public gc.d_2 provider317;

    public gc.d_2 provider321;

    public gc.d_2 provider322;

    public gc.d_2 provider320;

    public gc.d_2 provider319;

    public gc.d_2 provider323;

    public gc.d_2 provider300;

    public gc.d_2 provider325;

    public gc.d_2 provider324;

    public gc.d_2 provider327;

    public gc.d_2 provider328;

    public gc.d_2 provider326;

    public gc.d_2 provider329;

    public gc.d_2 provider330;

    public gc.d_2 provider331;

    public gc.d_2 provider332;

    public gc.d_2 provider333;

    public gc.d_2 provider334;

    public gc.d_2 provider335;

    public gc.d_2 provider336;

    public gc.d_2 provider338;

    public gc.d_2 provider337;

    public gc.d_2 provider340;

    public gc.d_2 provider341;

    public gc.d_2 provider339;

    public gc.d_2 provider342;

    public gc.d_2 provider344;

    public gc.d_2 provider345;

    public gc.d_2 provider343;

    public gc.d_2 provider347;

    public gc.d_2 provider348;

    public gc.d_2 provider346;

    public gc.d_2 provider349;

    public gc.d_2 provider350;

    public gc.d_2 provider351;

    public gc.d_2 provider353;

    public gc.d_2 provider354;

    public gc.d_2 provider355;

    public gc.d_2 provider356;

    public gc.d_2 provider352;

    public gc.d_2 provider357;

    public gc.d_2 provider358;

    public gc.d_2 provider359;

    public gc.d_2 provider360;

    public gc.d_2 provider361;

    public gc.d_2 provider362;

    public gc.d_2 provider363;

    public gc.d_2 provider364;

    public gc.d_2 provider366;

    public gc.d_2 provider365;

    public gc.d_2 provider367;

    public gc.d_2 provider369;

    public gc.d_2 provider371;

    public gc.d_2 provider370;

    public gc.d_2 provider368;

    public gc.d_2 provider373;

    public gc.d_2 provider372;

    public gc.d_2 provider375;

    public gc.d_2 provider378;

    public gc.d_2 provider377;

    public gc.d_2 provider379;

    public gc.d_2 provider376;

    public gc.d_2 provider380;

    public gc.d_2 provider381;

    public gc.d_2 provider374;

    public gc.d_2 provider383;

    public gc.d_2 provider384;

    public gc.d_2 provider382;

    public gc.d_2 provider385;

    public gc.d_2 provider388;

    public gc.d_2 provider387;

    public gc.d_2 provider386;

    public gc.d_2 provider389;

    public gc.d_2 provider390;

    public gc.d_2 provider391;

    public gc.d_2 provider393;

    public gc.d_2 provider394;

    public gc.d_2 provider392;

    public gc.d_2 provider395;

    public gc.d_2 provider396;

    public gc.d_2 provider398;

    public gc.d_2 provider399;

    public gc.d_2 provider397;

    public gc.d_2 provider401;

    public gc.d_2 provider400;

    public gc.d_2 provider402;

    public gc.d_2 provider403;

    public gc.d_2 provider404;

    public gc.d_2 provider405;

    public gc.d_2 provider406;

    public gc.d_2 provider407;

    public gc.d_2 provider408;

    public gc.d_2 provider410;

    public gc.d_2 provider411;

    public gc.d_2 provider409;

    public gc.d_2 provider412;

    public gc.d_2 provider414;

    public gc.d_2 provider413;

    public gc.d_2 provider415;

    public gc.d_2 provider416;

    public gc.d_2 provider417;

    public gc.d_2 provider418;

    public gc.d_2 provider419;

    public gc.d_2 provider420;

    public gc.d_2 provider421;

    public gc.d_2 provider422;

    public gc.d_2 provider423;

    public gc.d_2 provider424;

    public gc.d_2 provider425;

    public gc.d_2 provider427;

    public gc.d_2 provider426;

    public gc.d_2 provider428;

    public gc.d_2 provider429;

    public gc.d_2 provider430;

    public gc.d_2 provider432;

    public gc.d_2 provider433;

    public gc.d_2 provider431;

    public gc.d_2 provider434;

    public gc.d_2 provider435;

    public gc.d_2 provider436;

    public gc.d_2 provider437;

    public gc.d_2 provider439;

    public gc.d_2 provider441;

    public gc.d_2 provider440;

    public gc.d_2 provider438;

    public gc.d_2 provider443;

    public gc.d_2 provider444;

    public gc.d_2 provider442;

    public gc.d_2 provider447;

    public gc.d_2 provider446;

    public gc.d_2 provider445;

    public gc.d_2 provider449;

    public gc.d_2 provider448;

    public gc.d_2 provider450;

    public gc.d_2 provider452;

    public gc.d_2 provider453;

    public gc.d_2 provider451;

    public gc.d_2 provider455;

    public gc.d_2 provider454;

    public gc.d_2 provider456;

    public gc.d_2 provider457;

    public gc.d_2 provider458;

    public gc.d_2 provider459;

    public gc.d_2 provider460;

    public gc.d_2 provider461;

    public gc.d_2 provider462;

    public gc.d_2 provider464;

    public gc.d_2 provider467;

    public gc.d_2 provider466;

    public gc.d_2 provider468;

    public gc.d_2 provider465;

    public gc.d_2 provider472;

    public gc.d_2 provider471;

    public gc.d_2 provider470;

    public gc.d_2 provider476;

    public gc.d_2 provider475;

    public gc.d_2 provider474;

    public gc.d_2 provider473;

    public gc.d_2 provider477;

    public gc.d_2 provider478;

    public gc.d_2 provider469;

    public gc.d_2 provider480;

    public gc.d_2 provider481;

    public gc.d_2 provider479;

    public gc.d_2 provider482;

    public gc.d_2 provider463;

    public gc.d_2 provider483;

    public gc.d_2 provider484;

    public gc.d_2 provider486;

    public gc.d_2 provider485;

    public gc.d_2 provider487;

    public gc.d_2 provider488;

    public gc.d_2 provider489;

    public gc.d_2 provider493;

    public gc.d_2 provider492;

    public gc.d_2 provider494;

    public gc.d_2 provider495;

    public gc.d_2 provider491;

    public gc.d_2 provider490;

    public gc.d_2 provider496;

    public gc.d_2 provider497;

    public gc.d_2 provider498;

    public gc.d_2 provider502;

    /**
     * From provider501 on, the fields are final again, since the constructor assigns them itself
     * after initSecondaryBindings returns.
     */
    public final gc.d_2 provider501;

    public final gc.d_2 provider503;

    public final gc.d_2 provider500;

    public final gc.d_2 provider505;

    public final gc.d_2 provider506;

    public final gc.d_2 provider504;

    public final gc.d_2 provider508;

    public final gc.d_2 provider507;

    public final gc.d_2 provider509;

    public final gc.d_2 provider510;

    public final gc.d_2 provider511;

    public final gc.d_2 provider513;

    public final gc.d_2 provider515;

    public final gc.d_2 provider514;

    public final gc.d_2 provider516;

    public final gc.d_2 provider512;

    public final gc.d_2 provider499;

    public final gc.d_2 provider517;

    public final gc.d_2 provider518;

    public final gc.d_2 provider519;

    public final gc.d_2 provider520;

    public final gc.d_2 provider521;

    public final gc.d_2 provider522;

    public final gc.d_2 provider524;

    public final gc.d_2 provider523;

    public final gc.d_2 provider525;

    /**
     * Builds one provider per binding id, in three stages. Ids 0 to 399 are built here, then
     * initSecondaryBindings builds 400 to 498 and 502, then 499 to 501 and 503 to 525 are built
     * here. Until a field's assignment runs, it reads as null.
     */
    public ServiceGraph(ec.a_2 root) {
        // Stored before any provider so that nothing created below ever sees a null root field.
        this.root = root;
        // this is handed out before the constructor finishes. If creating a provider, or calling
        // get on one, reads a field assigned further down, it sees null. For example, provider11
        // is assigned only after providers 12 to 60, and provider0 only after provider77.
        this.provider2 = StringUtils.providerFor(this, 2);
        this.provider4 = StringUtils.providerFor(this, 4);
        this.provider3 = StringUtils.providerFor(this, 3);
        this.provider6 = StringUtils.providerFor(this, 6);
        this.provider5 = StringUtils.providerFor(this, 5);
        this.provider7 = StringUtils.providerFor(this, 7);
        this.provider8 = StringUtils.providerFor(this, 8);
        this.provider10 = StringUtils.providerFor(this, 10);
        this.provider9 = StringUtils.providerFor(this, 9);
        this.provider15 = StringUtils.providerFor(this, 15);
        this.provider16 = StringUtils.providerFor(this, 16);
        this.provider17 = StringUtils.providerFor(this, 17);
        this.provider18 = StringUtils.providerFor(this, 18);
        this.provider19 = StringUtils.providerFor(this, 19);
        this.provider14 = StringUtils.providerFor(this, 14);
        this.provider13 = StringUtils.providerFor(this, 13);
        this.provider20 = StringUtils.providerFor(this, 20);
        this.provider23 = StringUtils.providerFor(this, 23);
        this.provider22 = StringUtils.providerFor(this, 22);
        this.provider21 = StringUtils.providerFor(this, 21);
        this.provider12 = StringUtils.providerFor(this, 12);
        this.provider25 = StringUtils.providerFor(this, 25);
        this.provider26 = StringUtils.providerFor(this, 26);
        this.provider27 = StringUtils.providerFor(this, 27);
        this.provider29 = StringUtils.providerFor(this, 29);
        this.provider28 = StringUtils.providerFor(this, 28);
        this.provider31 = StringUtils.providerFor(this, 31);
        this.provider30 = StringUtils.providerFor(this, 30);
        this.provider32 = StringUtils.providerFor(this, 32);
        this.provider33 = StringUtils.providerFor(this, 33);
        this.provider34 = StringUtils.providerFor(this, 34);
        this.provider35 = StringUtils.providerFor(this, 35);
        this.provider36 = StringUtils.providerFor(this, 36);
        this.provider37 = StringUtils.providerFor(this, 37);
        this.provider39 = StringUtils.providerFor(this, 39);
        this.provider38 = StringUtils.providerFor(this, 38);
        this.provider40 = StringUtils.providerFor(this, 40);
        this.provider41 = StringUtils.providerFor(this, 41);
        this.provider43 = StringUtils.providerFor(this, 43);
        this.provider44 = StringUtils.providerFor(this, 44);
        this.provider42 = StringUtils.providerFor(this, 42);
        this.provider45 = StringUtils.providerFor(this, 45);
        this.provider46 = StringUtils.providerFor(this, 46);
        this.provider24 = StringUtils.providerFor(this, 24);
        this.provider48 = StringUtils.providerFor(this, 48);
        this.provider47 = StringUtils.providerFor(this, 47);
        this.provider52 = StringUtils.providerFor(this, 52);
        this.provider51 = StringUtils.providerFor(this, 51);
        this.provider53 = StringUtils.providerFor(this, 53);
        this.provider54 = StringUtils.providerFor(this, 54);
        this.provider55 = StringUtils.providerFor(this, 55);
        this.provider50 = StringUtils.providerFor(this, 50);
        this.provider49 = StringUtils.providerFor(this, 49);
        this.provider56 = StringUtils.providerFor(this, 56);
        this.provider58 = StringUtils.providerFor(this, 58);
        this.provider57 = StringUtils.providerFor(this, 57);
        this.provider60 = StringUtils.providerFor(this, 60);
        this.provider59 = StringUtils.providerFor(this, 59);
        // Binding 11 is assigned here, after bindings 12 to 60. Keep this placement in mind when
        // moving lines; a later position would widen the window in which provider11 is still null.
        this.provider11 = StringUtils.providerFor(this, 11);
        this.provider65 = StringUtils.providerFor(this, 65);
        this.provider64 = StringUtils.providerFor(this, 64);
        this.provider66 = StringUtils.providerFor(this, 66);
        this.provider67 = StringUtils.providerFor(this, 67);
        this.provider68 = StringUtils.providerFor(this, 68);
        this.provider63 = StringUtils.providerFor(this, 63);
        this.provider62 = StringUtils.providerFor(this, 62);
        this.provider61 = StringUtils.providerFor(this, 61);
        this.provider70 = StringUtils.providerFor(this, 70);
        this.provider69 = StringUtils.providerFor(this, 69);
        // provider1 comes after ids 2 to 70. Any reader of provider1 during the creation of those
        // earlier providers would get null.
        this.provider1 = StringUtils.providerFor(this, 1);
        this.provider71 = StringUtils.providerFor(this, 71);
        this.provider72 = StringUtils.providerFor(this, 72);
        this.provider73 = StringUtils.providerFor(this, 73);
        this.provider76 = StringUtils.providerFor(this, 76);
        this.provider75 = StringUtils.providerFor(this, 75);
        this.provider74 = StringUtils.providerFor(this, 74);
        this.provider78 = StringUtils.providerFor(this, 78);
        this.provider77 = StringUtils.providerFor(this, 77);
        // Id 0 is assigned late, after ids 1 to 78, so the sequence does not start at the lowest
        // id.
        this.provider0 = StringUtils.providerFor(this, 0);
        this.provider79 = StringUtils.providerFor(this, 79);
        this.provider80 = StringUtils.providerFor(this, 80);
        this.provider81 = StringUtils.providerFor(this, 81);
        this.provider83 = StringUtils.providerFor(this, 83);
        this.provider82 = StringUtils.providerFor(this, 82);
        this.provider84 = StringUtils.providerFor(this, 84);
        this.provider85 = StringUtils.providerFor(this, 85);
        this.provider86 = StringUtils.providerFor(this, 86);
        this.provider87 = StringUtils.providerFor(this, 87);
        this.provider88 = StringUtils.providerFor(this, 88);
        this.provider93 = StringUtils.providerFor(this, 93);
        this.provider92 = StringUtils.providerFor(this, 92);
        this.provider91 = StringUtils.providerFor(this, 91);
        this.provider95 = StringUtils.providerFor(this, 95);
        this.provider96 = StringUtils.providerFor(this, 96);
        this.provider97 = StringUtils.providerFor(this, 97);
        this.provider94 = StringUtils.providerFor(this, 94);
        this.provider99 = StringUtils.providerFor(this, 99);
        this.provider100 = StringUtils.providerFor(this, 100);
        this.provider98 = StringUtils.providerFor(this, 98);
        this.provider102 = StringUtils.providerFor(this, 102);
        this.provider106 = StringUtils.providerFor(this, 106);
        this.provider105 = StringUtils.providerFor(this, 105);
        this.provider108 = StringUtils.providerFor(this, 108);
        this.provider109 = StringUtils.providerFor(this, 109);
        this.provider110 = StringUtils.providerFor(this, 110);
        this.provider111 = StringUtils.providerFor(this, 111);
        this.provider112 = StringUtils.providerFor(this, 112);
        this.provider114 = StringUtils.providerFor(this, 114);
        this.provider113 = StringUtils.providerFor(this, 113);
        this.provider115 = StringUtils.providerFor(this, 115);
        this.provider118 = StringUtils.providerFor(this, 118);
        this.provider117 = StringUtils.providerFor(this, 117);
        this.provider119 = StringUtils.providerFor(this, 119);
        this.provider116 = StringUtils.providerFor(this, 116);
        this.provider121 = StringUtils.providerFor(this, 121);
        this.provider120 = StringUtils.providerFor(this, 120);
        this.provider122 = StringUtils.providerFor(this, 122);
        this.provider123 = StringUtils.providerFor(this, 123);
        this.provider107 = StringUtils.providerFor(this, 107);
        this.provider104 = StringUtils.providerFor(this, 104);
        this.provider103 = StringUtils.providerFor(this, 103);
        this.provider101 = StringUtils.providerFor(this, 101);
        this.provider124 = StringUtils.providerFor(this, 124);
        this.provider125 = StringUtils.providerFor(this, 125);
        this.provider90 = StringUtils.providerFor(this, 90);
        this.provider126 = StringUtils.providerFor(this, 126);
        this.provider127 = StringUtils.providerFor(this, 127);
        this.provider89 = StringUtils.providerFor(this, 89);
        this.provider130 = StringUtils.providerFor(this, 130);
        this.provider129 = StringUtils.providerFor(this, 129);
        this.provider131 = StringUtils.providerFor(this, 131);
        this.provider128 = StringUtils.providerFor(this, 128);
        this.provider132 = StringUtils.providerFor(this, 132);
        this.provider133 = StringUtils.providerFor(this, 133);
        this.provider134 = StringUtils.providerFor(this, 134);
        this.provider135 = StringUtils.providerFor(this, 135);
        this.provider136 = StringUtils.providerFor(this, 136);
        this.provider137 = StringUtils.providerFor(this, 137);
        this.provider138 = StringUtils.providerFor(this, 138);
        this.provider140 = StringUtils.providerFor(this, 140);
        this.provider141 = StringUtils.providerFor(this, 141);
        this.provider139 = StringUtils.providerFor(this, 139);
        this.provider142 = StringUtils.providerFor(this, 142);
        this.provider143 = StringUtils.providerFor(this, 143);
        this.provider144 = StringUtils.providerFor(this, 144);
        this.provider145 = StringUtils.providerFor(this, 145);
        this.provider146 = StringUtils.providerFor(this, 146);
        this.provider150 = StringUtils.providerFor(this, 150);
        this.provider149 = StringUtils.providerFor(this, 149);
        this.provider151 = StringUtils.providerFor(this, 151);
        this.provider148 = StringUtils.providerFor(this, 148);
        this.provider147 = StringUtils.providerFor(this, 147);
        this.provider152 = StringUtils.providerFor(this, 152);
        this.provider153 = StringUtils.providerFor(this, 153);
        this.provider154 = StringUtils.providerFor(this, 154);
        this.provider155 = StringUtils.providerFor(this, 155);
        this.provider158 = StringUtils.providerFor(this, 158);
        this.provider159 = StringUtils.providerFor(this, 159);
        this.provider157 = StringUtils.providerFor(this, 157);
        this.provider156 = StringUtils.providerFor(this, 156);
        this.provider160 = StringUtils.providerFor(this, 160);
        this.provider164 = StringUtils.providerFor(this, 164);
        this.provider163 = StringUtils.providerFor(this, 163);
        this.provider162 = StringUtils.providerFor(this, 162);
        this.provider161 = StringUtils.providerFor(this, 161);
        this.provider165 = StringUtils.providerFor(this, 165);
        this.provider167 = StringUtils.providerFor(this, 167);
        this.provider170 = StringUtils.providerFor(this, 170);
        this.provider169 = StringUtils.providerFor(this, 169);
        this.provider171 = StringUtils.providerFor(this, 171);
        this.provider172 = StringUtils.providerFor(this, 172);
        this.provider168 = StringUtils.providerFor(this, 168);
        this.provider173 = StringUtils.providerFor(this, 173);
        this.provider174 = StringUtils.providerFor(this, 174);
        this.provider166 = StringUtils.providerFor(this, 166);
        this.provider175 = StringUtils.providerFor(this, 175);
        this.provider178 = StringUtils.providerFor(this, 178);
        this.provider177 = StringUtils.providerFor(this, 177);
        this.provider182 = StringUtils.providerFor(this, 182);
        this.provider181 = StringUtils.providerFor(this, 181);
        this.provider180 = StringUtils.providerFor(this, 180);
        this.provider183 = StringUtils.providerFor(this, 183);
        this.provider179 = StringUtils.providerFor(this, 179);
        this.provider176 = StringUtils.providerFor(this, 176);
        this.provider184 = StringUtils.providerFor(this, 184);
        this.provider185 = StringUtils.providerFor(this, 185);
        this.provider186 = StringUtils.providerFor(this, 186);
        this.provider188 = StringUtils.providerFor(this, 188);
        this.provider190 = StringUtils.providerFor(this, 190);
        this.provider189 = StringUtils.providerFor(this, 189);
        this.provider192 = StringUtils.providerFor(this, 192);
        this.provider191 = StringUtils.providerFor(this, 191);
        this.provider194 = StringUtils.providerFor(this, 194);
        this.provider193 = StringUtils.providerFor(this, 193);
        this.provider196 = StringUtils.providerFor(this, 196);
        this.provider195 = StringUtils.providerFor(this, 195);
        this.provider197 = StringUtils.providerFor(this, 197);
        this.provider187 = StringUtils.providerFor(this, 187);
        this.provider199 = StringUtils.providerFor(this, 199);
        this.provider203 = StringUtils.providerFor(this, 203);
        // Unlike its neighbours, id 205 is built by wrapping a new MenuSelectionListener in
        // gc.b_2.a. Moving an id between this form and providerFor changes how its provider is
        // constructed.
        this.provider205 = gc.b_2.a(new MenuSelectionListener(this.self, 205));
        // From here the constructor passes this.self instead of this. Because self was set by its
        // initializer, the argument is the same object as before.
        this.provider206 = StringUtils.providerFor(this.self, 206);
        this.provider204 = StringUtils.providerFor(this.self, 204);
        this.provider207 = StringUtils.providerFor(this.self, 207);
        this.provider208 = StringUtils.providerFor(this.self, 208);
        this.provider210 = StringUtils.providerFor(this.self, 210);
        this.provider209 = StringUtils.providerFor(this.self, 209);
        this.provider202 = StringUtils.providerFor(this.self, 202);
        this.provider201 = StringUtils.providerFor(this.self, 201);
        this.provider211 = StringUtils.providerFor(this.self, 211);
        this.provider212 = StringUtils.providerFor(this.self, 212);
        this.provider213 = StringUtils.providerFor(this.self, 213);
        this.provider214 = StringUtils.providerFor(this.self, 214);
        this.provider215 = StringUtils.providerFor(this.self, 215);
        this.provider216 = StringUtils.providerFor(this.self, 216);
        this.provider220 = StringUtils.providerFor(this.self, 220);
        this.provider221 = StringUtils.providerFor(this.self, 221);
        this.provider219 = StringUtils.providerFor(this.self, 219);
        this.provider218 = StringUtils.providerFor(this.self, 218);
        this.provider217 = StringUtils.providerFor(this.self, 217);
        this.provider224 = StringUtils.providerFor(this.self, 224);
        this.provider225 = StringUtils.providerFor(this.self, 225);
        this.provider223 = StringUtils.providerFor(this.self, 223);
        this.provider227 = StringUtils.providerFor(this.self, 227);
        this.provider226 = StringUtils.providerFor(this.self, 226);
        this.provider222 = StringUtils.providerFor(this.self, 222);
        this.provider228 = StringUtils.providerFor(this.self, 228);
        this.provider229 = StringUtils.providerFor(this.self, 229);
        this.provider200 = StringUtils.providerFor(this.self, 200);
        this.provider198 = StringUtils.providerFor(this.self, 198);
        this.provider231 = StringUtils.providerFor(this.self, 231);
        this.provider232 = StringUtils.providerFor(this.self, 232);
        this.provider230 = StringUtils.providerFor(this.self, 230);
        this.provider234 = StringUtils.providerFor(this.self, 234);
        this.provider235 = StringUtils.providerFor(this.self, 235);
        this.provider233 = StringUtils.providerFor(this.self, 233);
        this.provider236 = StringUtils.providerFor(this.self, 236);
        this.provider239 = StringUtils.providerFor(this.self, 239);
        this.provider241 = StringUtils.providerFor(this.self, 241);
        this.provider242 = StringUtils.providerFor(this.self, 242);
        this.provider240 = StringUtils.providerFor(this.self, 240);
        this.provider244 = StringUtils.providerFor(this.self, 244);
        this.provider247 = StringUtils.providerFor(this.self, 247);
        this.provider246 = StringUtils.providerFor(this.self, 246);
        this.provider245 = StringUtils.providerFor(this.self, 245);
        this.provider250 = StringUtils.providerFor(this.self, 250);
        this.provider249 = StringUtils.providerFor(this.self, 249);
        this.provider248 = StringUtils.providerFor(this.self, 248);
        this.provider251 = StringUtils.providerFor(this.self, 251);
        this.provider253 = StringUtils.providerFor(this.self, 253);
        this.provider252 = StringUtils.providerFor(this.self, 252);
        this.provider243 = StringUtils.providerFor(this.self, 243);
        this.provider254 = StringUtils.providerFor(this.self, 254);
        this.provider256 = StringUtils.providerFor(this.self, 256);
        this.provider257 = StringUtils.providerFor(this.self, 257);
        this.provider255 = StringUtils.providerFor(this.self, 255);
        this.provider258 = StringUtils.providerFor(this.self, 258);
        this.provider260 = StringUtils.providerFor(this.self, 260);
        this.provider259 = StringUtils.providerFor(this.self, 259);
        this.provider262 = StringUtils.providerFor(this.self, 262);
        this.provider261 = StringUtils.providerFor(this.self, 261);
        this.provider264 = StringUtils.providerFor(this.self, 264);
        this.provider263 = StringUtils.providerFor(this.self, 263);
        this.provider268 = StringUtils.providerFor(this.self, 268);
        this.provider267 = StringUtils.providerFor(this.self, 267);
        this.provider266 = StringUtils.providerFor(this.self, 266);
        this.provider265 = StringUtils.providerFor(this.self, 265);
        this.provider269 = StringUtils.providerFor(this.self, 269);
        this.provider238 = StringUtils.providerFor(this.self, 238);
        this.provider237 = StringUtils.providerFor(this.self, 237);
        this.provider271 = StringUtils.providerFor(this.self, 271);
        this.provider272 = StringUtils.providerFor(this.self, 272);
        this.provider273 = StringUtils.providerFor(this.self, 273);
        this.provider270 = StringUtils.providerFor(this.self, 270);
        this.provider274 = StringUtils.providerFor(this.self, 274);
        this.provider275 = StringUtils.providerFor(this.self, 275);
        this.provider278 = StringUtils.providerFor(this.self, 278);
        this.provider277 = StringUtils.providerFor(this.self, 277);
        this.provider276 = StringUtils.providerFor(this.self, 276);
        this.provider279 = StringUtils.providerFor(this.self, 279);
        this.provider280 = StringUtils.providerFor(this.self, 280);
        this.provider281 = StringUtils.providerFor(this.self, 281);
        this.provider282 = StringUtils.providerFor(this.self, 282);
        this.provider283 = StringUtils.providerFor(this.self, 283);
        this.provider284 = StringUtils.providerFor(this.self, 284);
        this.provider285 = StringUtils.providerFor(this.self, 285);
        this.provider286 = StringUtils.providerFor(this.self, 286);
        this.provider287 = StringUtils.providerFor(this.self, 287);
        this.provider288 = StringUtils.providerFor(this.self, 288);
        this.provider289 = StringUtils.providerFor(this.self, 289);
        this.provider290 = StringUtils.providerFor(this.self, 290);
        this.provider291 = StringUtils.providerFor(this.self, 291);
        this.provider292 = StringUtils.providerFor(this.self, 292);
        this.provider293 = StringUtils.providerFor(this.self, 293);
        this.provider294 = StringUtils.providerFor(this.self, 294);
        this.provider297 = StringUtils.providerFor(this.self, 297);
        this.provider298 = StringUtils.providerFor(this.self, 298);
        this.provider299 = StringUtils.providerFor(this.self, 299);
        this.provider296 = StringUtils.providerFor(this.self, 296);
        this.provider295 = StringUtils.providerFor(this.self, 295);
        // Id 302 takes the same gc.b_2.a and MenuSelectionListener form as 205, 401 and 501. The
        // other 300-range ids use providerFor.
        this.provider302 = gc.b_2.a(new MenuSelectionListener(this.self, 302));
        this.provider303 = StringUtils.providerFor(this.self, 303);
        this.provider301 = StringUtils.providerFor(this.self, 301);
        this.provider305 = StringUtils.providerFor(this.self, 305);
        this.provider306 = StringUtils.providerFor(this.self, 306);
        this.provider304 = StringUtils.providerFor(this.self, 304);
        this.provider308 = StringUtils.providerFor(this.self, 308);
        this.provider307 = StringUtils.providerFor(this.self, 307);
        this.provider311 = StringUtils.providerFor(this.self, 311);
        this.provider310 = StringUtils.providerFor(this.self, 310);
        this.provider309 = StringUtils.providerFor(this.self, 309);
        this.provider312 = StringUtils.providerFor(this.self, 312);
        this.provider313 = StringUtils.providerFor(this.self, 313);
        this.provider314 = StringUtils.providerFor(this.self, 314);
        this.provider315 = StringUtils.providerFor(this.self, 315);
        this.provider316 = StringUtils.providerFor(this.self, 316);
        this.provider318 = StringUtils.providerFor(this.self, 318);
        this.provider317 = StringUtils.providerFor(this.self, 317);
        this.provider321 = StringUtils.providerFor(this.self, 321);
        this.provider322 = StringUtils.providerFor(this.self, 322);
        this.provider320 = StringUtils.providerFor(this.self, 320);
        this.provider319 = StringUtils.providerFor(this.self, 319);
        this.provider323 = StringUtils.providerFor(this.self, 323);
        // provider300 is assigned after ids 301 to 323, so it is still null while those are being
        // created.
        this.provider300 = StringUtils.providerFor(this.self, 300);
        this.provider325 = StringUtils.providerFor(this.self, 325);
        this.provider324 = StringUtils.providerFor(this.self, 324);
        this.provider327 = StringUtils.providerFor(this.self, 327);
        this.provider328 = StringUtils.providerFor(this.self, 328);
        this.provider326 = StringUtils.providerFor(this.self, 326);
        this.provider329 = StringUtils.providerFor(this.self, 329);
        this.provider330 = StringUtils.providerFor(this.self, 330);
        this.provider331 = StringUtils.providerFor(this.self, 331);
        this.provider332 = StringUtils.providerFor(this.self, 332);
        this.provider333 = StringUtils.providerFor(this.self, 333);
        this.provider334 = StringUtils.providerFor(this.self, 334);
        this.provider335 = StringUtils.providerFor(this.self, 335);
        this.provider336 = StringUtils.providerFor(this.self, 336);
        this.provider338 = StringUtils.providerFor(this.self, 338);
        this.provider337 = StringUtils.providerFor(this.self, 337);
        this.provider340 = StringUtils.providerFor(this.self, 340);
        this.provider341 = StringUtils.providerFor(this.self, 341);
        this.provider339 = StringUtils.providerFor(this.self, 339);
        this.provider342 = StringUtils.providerFor(this.self, 342);
        this.provider344 = StringUtils.providerFor(this.self, 344);
        this.provider345 = StringUtils.providerFor(this.self, 345);
        this.provider343 = StringUtils.providerFor(this.self, 343);
        this.provider347 = StringUtils.providerFor(this.self, 347);
        this.provider348 = StringUtils.providerFor(this.self, 348);
        this.provider346 = StringUtils.providerFor(this.self, 346);
        this.provider349 = StringUtils.providerFor(this.self, 349);
        this.provider350 = StringUtils.providerFor(this.self, 350);
        this.provider351 = StringUtils.providerFor(this.self, 351);
        this.provider353 = StringUtils.providerFor(this.self, 353);
        this.provider354 = StringUtils.providerFor(this.self, 354);
        this.provider355 = StringUtils.providerFor(this.self, 355);
        this.provider356 = StringUtils.providerFor(this.self, 356);
        this.provider352 = StringUtils.providerFor(this.self, 352);
        this.provider357 = StringUtils.providerFor(this.self, 357);
        this.provider358 = StringUtils.providerFor(this.self, 358);
        this.provider359 = StringUtils.providerFor(this.self, 359);
        this.provider360 = StringUtils.providerFor(this.self, 360);
        this.provider361 = StringUtils.providerFor(this.self, 361);
        this.provider362 = StringUtils.providerFor(this.self, 362);
        this.provider363 = StringUtils.providerFor(this.self, 363);
        this.provider364 = StringUtils.providerFor(this.self, 364);
        this.provider366 = StringUtils.providerFor(this.self, 366);
        this.provider365 = StringUtils.providerFor(this.self, 365);
        this.provider367 = StringUtils.providerFor(this.self, 367);
        this.provider369 = StringUtils.providerFor(this.self, 369);
        this.provider371 = StringUtils.providerFor(this.self, 371);
        this.provider370 = StringUtils.providerFor(this.self, 370);
        this.provider368 = StringUtils.providerFor(this.self, 368);
        this.provider373 = StringUtils.providerFor(this.self, 373);
        this.provider372 = StringUtils.providerFor(this.self, 372);
        this.provider375 = StringUtils.providerFor(this.self, 375);
        this.provider378 = StringUtils.providerFor(this.self, 378);
        this.provider377 = StringUtils.providerFor(this.self, 377);
        this.provider379 = StringUtils.providerFor(this.self, 379);
        this.provider376 = StringUtils.providerFor(this.self, 376);
        this.provider380 = StringUtils.providerFor(this.self, 380);
        this.provider381 = StringUtils.providerFor(this.self, 381);
        this.provider374 = StringUtils.providerFor(this.self, 374);
        this.provider383 = StringUtils.providerFor(this.self, 383);
        this.provider384 = StringUtils.providerFor(this.self, 384);
        this.provider382 = StringUtils.providerFor(this.self, 382);
        this.provider385 = StringUtils.providerFor(this.self, 385);
        this.provider388 = StringUtils.providerFor(this.self, 388);
        this.provider387 = StringUtils.providerFor(this.self, 387);
        this.provider386 = StringUtils.providerFor(this.self, 386);
        this.provider389 = StringUtils.providerFor(this.self, 389);
        this.provider390 = StringUtils.providerFor(this.self, 390);
        this.provider391 = StringUtils.providerFor(this.self, 391);
        this.provider393 = StringUtils.providerFor(this.self, 393);
        this.provider394 = StringUtils.providerFor(this.self, 394);
        this.provider392 = StringUtils.providerFor(this.self, 392);
        this.provider395 = StringUtils.providerFor(this.self, 395);
        this.provider396 = StringUtils.providerFor(this.self, 396);
        this.provider398 = StringUtils.providerFor(this.self, 398);
        this.provider399 = StringUtils.providerFor(this.self, 399);
        this.provider397 = StringUtils.providerFor(this.self, 397);
        // Must run at this point. It assigns ids 400 to 498 and 502, and until it returns those
        // fields are null. Ids 499, 500 and 501 are left for the lines after it, so the two blocks
        // never assign the same field.
        initSecondaryBindings();
        // Id 501 uses the MenuSelectionListener form again, and the constructor goes back to
        // passing this. Because self is this, that makes no difference to the argument.
        this.provider501 = gc.b_2.a(new MenuSelectionListener(this, 501));
        this.provider503 = StringUtils.providerFor(this, 503);
        this.provider500 = StringUtils.providerFor(this, 500);
        this.provider505 = StringUtils.providerFor(this, 505);
        this.provider506 = StringUtils.providerFor(this, 506);
        this.provider504 = StringUtils.providerFor(this, 504);
        this.provider508 = StringUtils.providerFor(this, 508);
        this.provider507 = StringUtils.providerFor(this, 507);
        this.provider509 = StringUtils.providerFor(this, 509);
        this.provider510 = StringUtils.providerFor(this, 510);
        this.provider511 = StringUtils.providerFor(this, 511);
        this.provider513 = StringUtils.providerFor(this, 513);
        this.provider515 = StringUtils.providerFor(this, 515);
        this.provider514 = StringUtils.providerFor(this, 514);
        this.provider516 = StringUtils.providerFor(this, 516);
        this.provider512 = StringUtils.providerFor(this, 512);
        // provider499 is assigned after ids 500 to 516 and after everything in
        // initSecondaryBindings. It is null during all of that.
        this.provider499 = StringUtils.providerFor(this, 499);
        this.provider517 = StringUtils.providerFor(this, 517);
        this.provider518 = StringUtils.providerFor(this, 518);
        this.provider519 = StringUtils.providerFor(this, 519);
        this.provider520 = StringUtils.providerFor(this, 520);
        this.provider521 = StringUtils.providerFor(this, 521);
        this.provider522 = StringUtils.providerFor(this, 522);
        this.provider524 = StringUtils.providerFor(this, 524);
        this.provider523 = StringUtils.providerFor(this, 523);
        // Last assignment. Once the constructor returns, every provider field declared above holds
        // a value from this constructor or from initSecondaryBindings.
        this.provider525 = StringUtils.providerFor(this, 525);
    }

    /**
     * Static accessors like this one return the field as it currently stands. A null graph throws
     * NullPointerException. Reading during construction returns null for a field not yet assigned.
     */
    public static gc.d_2 getProvider335(ServiceGraph graph) {
        return graph.provider335;
    }

    public static gc.d_2 getProvider59(ServiceGraph graph) {
        return graph.provider59;
    }

    /**
     * provider489 is set in initSecondaryBindings. If initSecondaryBindings is called again, later
     * calls to this accessor return the replacement, while earlier callers keep the object they
     * already got.
     */
    public static gc.d_2 getProvider489(ServiceGraph graph) {
        return graph.provider489;
    }

    public static gc.d_2 getProvider318(ServiceGraph graph) {
        return graph.provider318;
    }

    /**
     * provider520 is final and set at the end of the constructor, so after construction this
     * always returns the same object.
     */
    public static gc.d_2 getProvider520(ServiceGraph graph) {
        return graph.provider520;
    }

    public static gc.d_2 getProvider487(ServiceGraph graph) {
        return graph.provider487;
    }

    public static gc.d_2 getProvider324(ServiceGraph graph) {
        return graph.provider324;
    }

    public static gc.d_2 getProvider146(ServiceGraph graph) {
        return graph.provider146;
    }

    public static gc.d_2 getProvider484(ServiceGraph graph) {
        return graph.provider484;
    }

    public static gc.d_2 getProvider326(ServiceGraph graph) {
        return graph.provider326;
    }

    public static gc.d_2 getProvider482(ServiceGraph graph) {
        return graph.provider482;
    }

    /**
     * provider499 is set after initSecondaryBindings, so reading it from anything triggered inside
     * that method returns null.
     */
    public static gc.d_2 getProvider499(ServiceGraph graph) {
        return graph.provider499;
    }

    /**
     * provider300 is set only after ids 301 to 323 are built.
     */
    public static gc.d_2 getProvider300(ServiceGraph graph) {
        return graph.provider300;
    }

    public static gc.d_2 getProvider518(ServiceGraph graph) {
        return graph.provider518;
    }

    public static gc.d_2 getProvider519(ServiceGraph graph) {
        return graph.provider519;
    }

    public static gc.d_2 getProvider320(ServiceGraph graph) {
        return graph.provider320;
    }

    public static gc.d_2 getProvider521(ServiceGraph graph) {
        return graph.provider521;
    }

    public static gc.d_2 getProvider523(ServiceGraph graph) {
        return graph.provider523;
    }

    public static gc.d_2 getProvider337(ServiceGraph graph) {
        return graph.provider337;
    }

    public static gc.d_2 getProvider358(ServiceGraph graph) {
        return graph.provider358;
    }

    /**
     * Every call builds a new ArticleComposable, a new ImageUrlBuilder and two new
     * ArticleContentMapper objects. Only the mapper from binding 105 can be shared between calls,
     * and only if that provider hands back the same object each time. The result of get is cast to
     * ArticleItemMapper, so a binding 105 that yields another type fails here with
     * ClassCastException.
     */
    public static ArticleComposable createArticleComposable(ServiceGraph graph) {
        // get is called on binding 105 three times, once per constructor argument that needs it.
        // The two ArticleContentMapper objects differ only in the trailing argument, 1 and then 0.
        // Swapping them changes which ImageUrlBuilder parameter receives which mapper.
        return new ArticleComposable(new ImageUrlBuilder((ArticleItemMapper) graph.provider105.get(), new ArticleContentMapper((ArticleItemMapper) graph.provider105.get(), 1),
                new ArticleContentMapper((ArticleItemMapper) graph.provider105.get(), 0)), 4);
    }

    public static gc.d_2 getProvider339(ServiceGraph graph) {
        return graph.provider339;
    }

    public static gc.d_2 getProvider385(ServiceGraph graph) {
        return graph.provider385;
    }

    /**
     * Every call builds a new DispatchingCallback from bindings 9 and 11. If either binding yields
     * an object of another type, the cast throws ClassCastException.
     */
    public static DispatchingCallback createDispatchingCallback(ServiceGraph graph) {
        // Binding 9 is read before binding 11, and both get calls run on every invocation.
        return new DispatchingCallback((ObserveSelectedSelroDorId) graph.provider9.get(), (GetAppConfigWithFallbackUseCase) graph.provider11.get());
    }

    public static gc.d_2 getProvider346(ServiceGraph graph) {
        return graph.provider346;
    }

    public static gc.d_2 getProvider374(ServiceGraph graph) {
        return graph.provider374;
    }

    public static gc.d_2 getProvider352(ServiceGraph graph) {
        return graph.provider352;
    }

    public static gc.d_2 getProvider145(ServiceGraph graph) {
        return graph.provider145;
    }

    public static gc.d_2 getProvider407(ServiceGraph graph) {
        return graph.provider407;
    }

    public static gc.d_2 getProvider458(ServiceGraph graph) {
        return graph.provider458;
    }

    public static gc.d_2 getProvider372(ServiceGraph graph) {
        return graph.provider372;
    }

    public static gc.d_2 getProvider409(ServiceGraph graph) {
        return graph.provider409;
    }

    public static gc.d_2 getProvider363(ServiceGraph graph) {
        return graph.provider363;
    }

    public static gc.d_2 getProvider138(ServiceGraph graph) {
        return graph.provider138;
    }

    public static gc.d_2 getProvider140(ServiceGraph graph) {
        return graph.provider140;
    }

    /**
     * provider1 is final but assigned only after ids 2 to 70. A read from work triggered while
     * those are created returns null.
     */
    public static gc.d_2 getProvider1(ServiceGraph graph) {
        return graph.provider1;
    }

    /**
     * provider11 also backs createDispatchingCallback. Changing what binding 11 provides affects
     * both that method and every caller of this accessor.
     */
    public static gc.d_2 getProvider11(ServiceGraph graph) {
        return graph.provider11;
    }

    public static gc.d_2 getProvider425(ServiceGraph graph) {
        return graph.provider425;
    }

    public static gc.d_2 getProvider154(ServiceGraph graph) {
        return graph.provider154;
    }

    public static gc.d_2 getProvider429(ServiceGraph graph) {
        return graph.provider429;
    }

    public static gc.d_2 getProvider483(ServiceGraph graph) {
        return graph.provider483;
    }

    public static gc.d_2 getProvider428(ServiceGraph graph) {
        return graph.provider428;
    }

    public static gc.d_2 getProvider165(ServiceGraph graph) {
        return graph.provider165;
    }

    public static gc.d_2 getProvider430(ServiceGraph graph) {
        return graph.provider430;
    }

    public static gc.d_2 getProvider332(ServiceGraph graph) {
        return graph.provider332;
    }

    public static gc.d_2 getProvider431(ServiceGraph graph) {
        return graph.provider431;
    }

    public static gc.d_2 getProvider349(ServiceGraph graph) {
        return graph.provider349;
    }

    public static gc.d_2 getProvider350(ServiceGraph graph) {
        return graph.provider350;
    }

    public static gc.d_2 getProvider186(ServiceGraph graph) {
        return graph.provider186;
    }

    public static gc.d_2 getProvider4(ServiceGraph graph) {
        return graph.provider4;
    }

    public static gc.d_2 getProvider361(ServiceGraph graph) {
        return graph.provider361;
    }

    public static gc.d_2 getProvider525(ServiceGraph graph) {
        return graph.provider525;
    }

    public static gc.d_2 getProvider233(ServiceGraph graph) {
        return graph.provider233;
    }

    public static gc.d_2 getProvider85(ServiceGraph graph) {
        return graph.provider85;
    }

    /**
     * provider198 is set only after ids 200 to 229 in the constructor.
     */
    public static gc.d_2 getProvider198(ServiceGraph graph) {
        return graph.provider198;
    }

    public static gc.d_2 getProvider88(ServiceGraph graph) {
        return graph.provider88;
    }

    public static gc.d_2 getProvider174(ServiceGraph graph) {
        return graph.provider174;
    }

    public static gc.d_2 getProvider160(ServiceGraph graph) {
        return graph.provider160;
    }

    public static gc.d_2 getProvider517(ServiceGraph graph) {
        return graph.provider517;
    }

    public static gc.d_2 getProvider155(ServiceGraph graph) {
        return graph.provider155;
    }

    public static gc.d_2 getProvider147(ServiceGraph graph) {
        return graph.provider147;
    }

    public static gc.d_2 getProvider295(ServiceGraph graph) {
        return graph.provider295;
    }

    public static gc.d_2 getProvider6(ServiceGraph graph) {
        return graph.provider6;
    }

    public static gc.d_2 getProvider153(ServiceGraph graph) {
        return graph.provider153;
    }

    public static gc.d_2 getProvider331(ServiceGraph graph) {
        return graph.provider331;
    }

    public static gc.d_2 getProvider459(ServiceGraph graph) {
        return graph.provider459;
    }

    public static gc.d_2 getProvider152(ServiceGraph graph) {
        return graph.provider152;
    }

    public static gc.d_2 getProvider333(ServiceGraph graph) {
        return graph.provider333;
    }

    public static gc.d_2 getProvider461(ServiceGraph graph) {
        return graph.provider461;
    }

    public static gc.d_2 getProvider185(ServiceGraph graph) {
        return graph.provider185;
    }

    public static gc.d_2 getProvider362(ServiceGraph graph) {
        return graph.provider362;
    }

    public static gc.d_2 getProvider386(ServiceGraph graph) {
        return graph.provider386;
    }

    /**
     * Returns the object given to the constructor. root is final, so this never changes. The
     * constructor does not check for null, so a graph built with null returns null here.
     */
    public static ec.a_2 getRoot(ServiceGraph graph) {
        return graph.root;
    }

    public static gc.d_2 getProvider173(ServiceGraph graph) {
        return graph.provider173;
    }

    public static gc.d_2 getProvider368(ServiceGraph graph) {
        return graph.provider368;
    }

    public static gc.d_2 getProvider80(ServiceGraph graph) {
        return graph.provider80;
    }

    public static gc.d_2 getProvider404(ServiceGraph graph) {
        return graph.provider404;
    }

    public static gc.d_2 getProvider450(ServiceGraph graph) {
        return graph.provider450;
    }

    public static gc.d_2 getProvider156(ServiceGraph graph) {
        return graph.provider156;
    }

    public static gc.d_2 getProvider360(ServiceGraph graph) {
        return graph.provider360;
    }

    public static gc.d_2 getProvider445(ServiceGraph graph) {
        return graph.provider445;
    }

    public static gc.d_2 getProvider175(ServiceGraph graph) {
        return graph.provider175;
    }

    public static gc.d_2 getProvider497(ServiceGraph graph) {
        return graph.provider497;
    }

    public static gc.d_2 getProvider442(ServiceGraph graph) {
        return graph.provider442;
    }

    public static gc.d_2 getProvider166(ServiceGraph graph) {
        return graph.provider166;
    }

    public static gc.d_2 getProvider496(ServiceGraph graph) {
        return graph.provider496;
    }

    public static gc.d_2 getProvider448(ServiceGraph graph) {
        return graph.provider448;
    }

    public static gc.d_2 getProvider187(ServiceGraph graph) {
        return graph.provider187;
    }

    public static gc.d_2 getProvider426(ServiceGraph graph) {
        return graph.provider426;
    }

    public static gc.d_2 getProvider438(ServiceGraph graph) {
        return graph.provider438;
    }

    public static gc.d_2 getProvider71(ServiceGraph graph) {
        return graph.provider71;
    }

    public static gc.d_2 getProvider433(ServiceGraph graph) {
        return graph.provider433;
    }

    public static gc.d_2 getProvider142(ServiceGraph graph) {
        return graph.provider142;
    }

    public static gc.d_2 getProvider406(ServiceGraph graph) {
        return graph.provider406;
    }

    public static gc.d_2 getProvider179(ServiceGraph graph) {
        return graph.provider179;
    }

    public static gc.d_2 getProvider143(ServiceGraph graph) {
        return graph.provider143;
    }

    public static gc.d_2 getProvider164(ServiceGraph graph) {
        return graph.provider164;
    }

    public static gc.d_2 getProvider451(ServiceGraph graph) {
        return graph.provider451;
    }

    public static gc.d_2 getProvider403(ServiceGraph graph) {
        return graph.provider403;
    }

    public static gc.d_2 getProvider230(ServiceGraph graph) {
        return graph.provider230;
    }

    public static gc.d_2 getProvider7(ServiceGraph graph) {
        return graph.provider7;
    }

    public static gc.d_2 getProvider434(ServiceGraph graph) {
        return graph.provider434;
    }

    public static gc.d_2 getProvider359(ServiceGraph graph) {
        return graph.provider359;
    }

    public static gc.d_2 getProvider329(ServiceGraph graph) {
        return graph.provider329;
    }

    public static gc.d_2 getProvider73(ServiceGraph graph) {
        return graph.provider73;
    }

    public static gc.d_2 getProvider342(ServiceGraph graph) {
        return graph.provider342;
    }

    public static gc.d_2 getProvider485(ServiceGraph graph) {
        return graph.provider485;
    }

    public static gc.d_2 getProvider456(ServiceGraph graph) {
        return graph.provider456;
    }

    public static gc.d_2 getProvider357(ServiceGraph graph) {
        return graph.provider357;
    }

    public static gc.d_2 getProvider490(ServiceGraph graph) {
        return graph.provider490;
    }

    public static gc.d_2 getProvider463(ServiceGraph graph) {
        return graph.provider463;
    }

    public static gc.d_2 getProvider498(ServiceGraph graph) {
        return graph.provider498;
    }

    public static gc.d_2 getProvider432(ServiceGraph graph) {
        return graph.provider432;
    }

    public static gc.d_2 getProvider454(ServiceGraph graph) {
        return graph.provider454;
    }

    public static gc.d_2 getProvider351(ServiceGraph graph) {
        return graph.provider351;
    }

    public static gc.d_2 getProvider330(ServiceGraph graph) {
        return graph.provider330;
    }

    public static gc.d_2 getProvider460(ServiceGraph graph) {
        return graph.provider460;
    }

    public static gc.d_2 getProvider236(ServiceGraph graph) {
        return graph.provider236;
    }

    public static gc.d_2 getProvider139(ServiceGraph graph) {
        return graph.provider139;
    }

    public static gc.d_2 getProvider382(ServiceGraph graph) {
        return graph.provider382;
    }

    public static gc.d_2 getProvider237(ServiceGraph graph) {
        return graph.provider237;
    }

    public static gc.d_2 getProvider176(ServiceGraph graph) {
        return graph.provider176;
    }

    public static gc.d_2 getProvider462(ServiceGraph graph) {
        return graph.provider462;
    }

    public static gc.d_2 getProvider290(ServiceGraph graph) {
        return graph.provider290;
    }

    public static gc.d_2 getProvider144(ServiceGraph graph) {
        return graph.provider144;
    }

    public static gc.d_2 getProvider78(ServiceGraph graph) {
        return graph.provider78;
    }

    public static gc.d_2 getProvider281(ServiceGraph graph) {
        return graph.provider281;
    }

    public static gc.d_2 getProvider402(ServiceGraph graph) {
        return graph.provider402;
    }

    public static gc.d_2 getProvider398(ServiceGraph graph) {
        return graph.provider398;
    }

    public static gc.d_2 getProvider288(ServiceGraph graph) {
        return graph.provider288;
    }

    public static gc.d_2 getProvider184(ServiceGraph graph) {
        return graph.provider184;
    }

    public static gc.d_2 getProvider401(ServiceGraph graph) {
        return graph.provider401;
    }

    public static gc.d_2 getProvider364(ServiceGraph graph) {
        return graph.provider364;
    }

    public static gc.d_2 getProvider457(ServiceGraph graph) {
        return graph.provider457;
    }

    public static gc.d_2 getProvider412(ServiceGraph graph) {
        return graph.provider412;
    }

    public static gc.d_2 getProvider334(ServiceGraph graph) {
        return graph.provider334;
    }

    public static gc.d_2 getProvider522(ServiceGraph graph) {
        return graph.provider522;
    }

    public static gc.d_2 getProvider488(ServiceGraph graph) {
        return graph.provider488;
    }

    /**
     * Assigns ids 400 to 498 and 502, and leaves 499, 500 and 501 to the constructor. The method
     * is public, so it can be called again. A second call replaces every field it sets with a new
     * provider object, and anyone holding an earlier one keeps it. The constructor calls this
     * before assigning ids 499 to 525, so readers of those fields during this method see null.
     */
    public final void initSecondaryBindings() {
        // Id 401 opens this block with the same gc.b_2.a and MenuSelectionListener form used for
        // 205, 302 and 501, not providerFor.
        this.provider401 = gc.b_2.a(new MenuSelectionListener(this.self, 401));
        this.provider400 = StringUtils.providerFor(this.self, 400);
        this.provider402 = StringUtils.providerFor(this.self, 402);
        this.provider403 = StringUtils.providerFor(this.self, 403);
        this.provider404 = StringUtils.providerFor(this.self, 404);
        this.provider405 = StringUtils.providerFor(this.self, 405);
        this.provider406 = StringUtils.providerFor(this.self, 406);
        this.provider407 = StringUtils.providerFor(this.self, 407);
        this.provider408 = StringUtils.providerFor(this.self, 408);
        this.provider410 = StringUtils.providerFor(this.self, 410);
        this.provider411 = StringUtils.providerFor(this.self, 411);
        this.provider409 = StringUtils.providerFor(this.self, 409);
        this.provider412 = StringUtils.providerFor(this.self, 412);
        this.provider414 = StringUtils.providerFor(this.self, 414);
        this.provider413 = StringUtils.providerFor(this.self, 413);
        this.provider415 = StringUtils.providerFor(this.self, 415);
        this.provider416 = StringUtils.providerFor(this.self, 416);
        this.provider417 = StringUtils.providerFor(this.self, 417);
        this.provider418 = StringUtils.providerFor(this.self, 418);
        this.provider419 = StringUtils.providerFor(this.self, 419);
        this.provider420 = StringUtils.providerFor(this.self, 420);
        this.provider421 = StringUtils.providerFor(this.self, 421);
        this.provider422 = StringUtils.providerFor(this.self, 422);
        this.provider423 = StringUtils.providerFor(this.self, 423);
        this.provider424 = StringUtils.providerFor(this.self, 424);
        this.provider425 = StringUtils.providerFor(this.self, 425);
        this.provider427 = StringUtils.providerFor(this.self, 427);
        this.provider426 = StringUtils.providerFor(this.self, 426);
        this.provider428 = StringUtils.providerFor(this.self, 428);
        this.provider429 = StringUtils.providerFor(this.self, 429);
        this.provider430 = StringUtils.providerFor(this.self, 430);
        this.provider432 = StringUtils.providerFor(this.self, 432);
        this.provider433 = StringUtils.providerFor(this.self, 433);
        this.provider431 = StringUtils.providerFor(this.self, 431);
        this.provider434 = StringUtils.providerFor(this.self, 434);
        this.provider435 = StringUtils.providerFor(this.self, 435);
        this.provider436 = StringUtils.providerFor(this.self, 436);
        this.provider437 = StringUtils.providerFor(this.self, 437);
        this.provider439 = StringUtils.providerFor(this.self, 439);
        this.provider441 = StringUtils.providerFor(this.self, 441);
        this.provider440 = StringUtils.providerFor(this.self, 440);
        this.provider438 = StringUtils.providerFor(this.self, 438);
        this.provider443 = StringUtils.providerFor(this.self, 443);
        this.provider444 = StringUtils.providerFor(this.self, 444);
        this.provider442 = StringUtils.providerFor(this.self, 442);
        this.provider447 = StringUtils.providerFor(this.self, 447);
        this.provider446 = StringUtils.providerFor(this.self, 446);
        this.provider445 = StringUtils.providerFor(this.self, 445);
        this.provider449 = StringUtils.providerFor(this.self, 449);
        this.provider448 = StringUtils.providerFor(this.self, 448);
        this.provider450 = StringUtils.providerFor(this.self, 450);
        this.provider452 = StringUtils.providerFor(this.self, 452);
        this.provider453 = StringUtils.providerFor(this.self, 453);
        this.provider451 = StringUtils.providerFor(this.self, 451);
        this.provider455 = StringUtils.providerFor(this.self, 455);
        this.provider454 = StringUtils.providerFor(this.self, 454);
        this.provider456 = StringUtils.providerFor(this.self, 456);
        this.provider457 = StringUtils.providerFor(this.self, 457);
        this.provider458 = StringUtils.providerFor(this.self, 458);
        this.provider459 = StringUtils.providerFor(this.self, 459);
        this.provider460 = StringUtils.providerFor(this.self, 460);
        this.provider461 = StringUtils.providerFor(this.self, 461);
        this.provider462 = StringUtils.providerFor(this.self, 462);
        this.provider464 = StringUtils.providerFor(this.self, 464);
        this.provider467 = StringUtils.providerFor(this.self, 467);
        this.provider466 = StringUtils.providerFor(this.self, 466);
        this.provider468 = StringUtils.providerFor(this.self, 468);
        this.provider465 = StringUtils.providerFor(this.self, 465);
        this.provider472 = StringUtils.providerFor(this.self, 472);
        this.provider471 = StringUtils.providerFor(this.self, 471);
        this.provider470 = StringUtils.providerFor(this.self, 470);
        this.provider476 = StringUtils.providerFor(this.self, 476);
        this.provider475 = StringUtils.providerFor(this.self, 475);
        this.provider474 = StringUtils.providerFor(this.self, 474);
        this.provider473 = StringUtils.providerFor(this.self, 473);
        this.provider477 = StringUtils.providerFor(this.self, 477);
        this.provider478 = StringUtils.providerFor(this.self, 478);
        this.provider469 = StringUtils.providerFor(this.self, 469);
        this.provider480 = StringUtils.providerFor(this.self, 480);
        this.provider481 = StringUtils.providerFor(this.self, 481);
        this.provider479 = StringUtils.providerFor(this.self, 479);
        this.provider482 = StringUtils.providerFor(this.self, 482);
        this.provider463 = StringUtils.providerFor(this.self, 463);
        this.provider483 = StringUtils.providerFor(this.self, 483);
        this.provider484 = StringUtils.providerFor(this.self, 484);
        this.provider486 = StringUtils.providerFor(this.self, 486);
        this.provider485 = StringUtils.providerFor(this.self, 485);
        this.provider487 = StringUtils.providerFor(this.self, 487);
        this.provider488 = StringUtils.providerFor(this.self, 488);
        this.provider489 = StringUtils.providerFor(this.self, 489);
        this.provider493 = StringUtils.providerFor(this.self, 493);
        this.provider492 = StringUtils.providerFor(this.self, 492);
        this.provider494 = StringUtils.providerFor(this.self, 494);
        this.provider495 = StringUtils.providerFor(this.self, 495);
        this.provider491 = StringUtils.providerFor(this.self, 491);
        this.provider490 = StringUtils.providerFor(this.self, 490);
        this.provider496 = StringUtils.providerFor(this.self, 496);
        this.provider497 = StringUtils.providerFor(this.self, 497);
        this.provider498 = StringUtils.providerFor(this.self, 498);
        // Id 502 is set here, although 499 to 501 are set later in the constructor. Its field is
        // therefore the only one above 498 that is non-final.
        this.provider502 = StringUtils.providerFor(this.self, 502);
    }
}
