/*
 * Builds the application's object graph once, in the constructor, and then serves objects from it.
 * It starts from the application module's context. It first registers suppliers for platform,
 * coroutine, JSON, network, database and mapper types in a ConstructorGraph. It then fills one
 * provider field per numeric binding id. Ids below 400 are set in the constructor, 400 to 498 and
 * 502 in initSecondaryBindings, and the remaining 499 to 525 after that call. Last come typed
 * providers that resolve a few classes by type. The context, application scope, Moshi instance,
 * NetworkDependencies and Room database are created eagerly and captured; almost every other
 * binding is a supplier that runs only on lookup. Static getProviderN accessors hand the numeric
 * providers to other classes, and the two entry-point methods serve activity-retained component
 * builders and the fragment context flag set.
 */
package app.di;

import app.runnable.StringUtils;

import app.article.ArticleComposable;
import app.appconfig.GetAppConfigWithFallbackUseCase;
import app.bookmark2.ObserveSelectedSelroDorId;
import app.util.DispatchingCallback;
import app.ui2.ArticleContentMapper;
import app.detail.mapper.DetailProgramCatalogItemMapper;
import app.detail.mapper.DetailProgramDomainMapper;
import dagger.internal.DoubleCheck;

import android.app.Application;
import android.content.Context;
import com.squareup.moshi.Moshi;
import net.client.NetworkDependencies;
import net.client.NetworkConfig;
import network.api.AccountApi;
import network.api.AppConfigApi;
import network.api.ArticleApi;
import network.api.DetailProgramApi;
import network.api.ExplorerApi;
import network.api.RawApi;
import network.api.SearchApi;
import network.api.SectionApi;
import network.api.TvGridApi;
import app.session.AuthSessionStore;
import app.storage.dao.BookmarkDao;
import com.ldf.tele7.storage.db.T7Database;
import androidx.room.Room;

import ads.SetupOutbrainUseCase;
import app.consent.CmpWrapper;
import app.consent.ConsentManager;
import app.resources.ResourcesProvider;
import app.resources.ResourcesProviderImpl;
import app.settings.NetworkCallbackRegistrar;
import app.settings.ThemeInitializer;
import app.tracking.InitBatch;
import app.tracking.InitOnePlusX;
import config.AppConfig;
import navigation.Navigator;
import navigation.NavigatorImpl;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.SupervisorKt;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import dagger.hilt.internal.GeneratedComponent;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

// Each providerN field holds the provider for binding id N.
public final class ServiceGraph implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
    /**
     * Instance field initializers run before the constructor body, so self already refers to this
     * object when the constructor and initSecondaryBindings pass this.self; passing self or this
     * gives providerFor the same argument.
     */
    public final ServiceGraph self = this;
    /**
     * The constructor reads both the Context and the Application from this module, so it must be
     * set before any binding that uses them is looked up. getRoot returns it unchanged.
     */
    public final ApplicationContextModule root;

    /**
     * Builds the classes that the named providers, the known ids and the ViewModels ask for, from
     * their constructors (see ConstructorGraph); the constructor binds the types that it can't
     * build.
     */
    public final ConstructorGraph graph = new ConstructorGraph();

    /**
     * The bindings that Tele7Application, the fragments and the ViewModel helpers read by name,
     * each the graph's one instance of its class.
     */
    public final Provider<CmpWrapper> cmpWrapperProvider;
    /**
     * Resolves NetworkCallbackRegistrar through graph.get. The field name does not match that
     * type, so callers get whatever the graph holds for NetworkCallbackRegistrar. No bind call in
     * this class covers that type.
     */
    public final Provider<NetworkCallbackRegistrar> setNetworkConnectionListeningUseCaseProvider;
    /**
     * Typed as ThemeInitializer despite its name, so a lookup through it builds or returns the
     * graph's ThemeInitializer. Renaming the type here changes what every reader of this field
     * receives.
     */
    public final Provider<ThemeInitializer> setupSessionUseCaseProvider;
    /**
     * Yields the applicationScope the constructor binds, one object captured at construction.
     * Coroutines launched in it run on the default dispatcher, and a failing child does not cancel
     * the others.
     */
    public final Provider<CoroutineScope> coroutineScopeProvider;
    /**
     * InitBatch has no bind call in this class, so graph.get obtains it the way the
     * ConstructorGraph handles classes without an explicit binding.
     */
    public final Provider<InitBatch> setupBatchUseCaseProvider;
    /**
     * Like the InitBatch provider above, this resolves a class with no explicit binding here.
     * Every get goes through providerOf's lambda to graph.get.
     */
    public final Provider<InitOnePlusX> setupOnePlusXUseCaseProvider;
    /**
     * Resolves SetupOutbrainUseCase by type. Nothing in this class binds it directly, so its
     * constructor arguments must themselves be obtainable from the graph.
     */
    public final Provider<SetupOutbrainUseCase> setupOutbrainUseCaseProvider;
    /**
     * ResourcesProvider is bound to the ResourcesProviderImpl lookup. This provider therefore
     * hands out the implementation object, and the SettingsContentLambda binding receives that
     * same implementation.
     */
    public final Provider<ResourcesProvider> resourcesProviderProvider;
    /**
     * AppConfig has no bind call in this class. Its lookup depends entirely on how the
     * ConstructorGraph builds that class.
     */
    public final Provider<AppConfig> appConfigProvider;
    /**
     * Navigator is bound to a NavigatorImpl lookup, so this provider yields the implementation
     * rather than a separate wrapper.
     */
    public final Provider<Navigator> navigatorProvider;
    /**
     * GetMeUseCase is also read by the DetailProgramDispatchFunction binding in the constructor.
     * Changing how it is obtained affects both paths.
     */
    public final Provider<app.account.flow.GetMeUseCase> getMeUseCaseProvider;
    /**
     * The ValueProvider binding also resolves UserServerFlowProvider by the same type, so both go
     * through graph.get for this class.
     */
    public final Provider<app.account.flow.UserServerFlowProvider> userServerFlowProvider;

    /**
     * Raw Provider type: get() returns Object, and readers must cast, as createDispatchingCallback
     * does for ids 9 and 11. These declarations follow the order in which the constructor assigns
     * them, not numeric id order. The field's number must match the id passed to providerFor.
     */
    public final Provider provider2;

    public final Provider provider4;

    public final Provider provider3;

    public final Provider provider6;

    public final Provider provider5;

    public final Provider provider7;

    public final Provider provider8;

    public final Provider provider10;

    public final Provider provider9;

    public final Provider provider15;

    public final Provider provider16;

    public final Provider provider17;

    public final Provider provider18;

    public final Provider provider19;

    public final Provider provider14;

    public final Provider provider13;

    public final Provider provider20;

    public final Provider provider23;

    public final Provider provider22;

    public final Provider provider21;

    public final Provider provider12;

    public final Provider provider25;

    public final Provider provider26;

    public final Provider provider27;

    public final Provider provider29;

    public final Provider provider28;

    public final Provider provider31;

    public final Provider provider30;

    public final Provider provider32;

    public final Provider provider33;

    public final Provider provider34;

    public final Provider provider35;

    public final Provider provider36;

    public final Provider provider37;

    public final Provider provider39;

    public final Provider provider38;

    public final Provider provider40;

    public final Provider provider41;

    public final Provider provider43;

    public final Provider provider44;

    public final Provider provider42;

    public final Provider provider45;

    public final Provider provider46;

    public final Provider provider24;

    public final Provider provider48;

    public final Provider provider47;

    public final Provider provider52;

    public final Provider provider51;

    public final Provider provider53;

    public final Provider provider54;

    public final Provider provider55;

    public final Provider provider50;

    public final Provider provider49;

    public final Provider provider56;

    public final Provider provider58;

    public final Provider provider57;

    public final Provider provider60;

    public final Provider provider59;

    public final Provider provider11;

    public final Provider provider65;

    public final Provider provider64;

    public final Provider provider66;

    public final Provider provider67;

    public final Provider provider68;

    public final Provider provider63;

    public final Provider provider62;

    public final Provider provider61;

    public final Provider provider70;

    public final Provider provider69;

    /**
     * Id 1 is assigned after ids 2 to 70, in the same position as this declaration. The numbering
     * of fields and the order of assignment are independent.
     */
    public final Provider provider1;

    public final Provider provider71;

    public final Provider provider72;

    public final Provider provider73;

    public final Provider provider76;

    public final Provider provider75;

    public final Provider provider74;

    public final Provider provider78;

    public final Provider provider77;

    /**
     * Provider for id 0, assigned after ids 71 to 77. Like every field in this block it is final,
     * because the constructor body assigns it directly.
     */
    public final Provider provider0;

    public final Provider provider79;

    public final Provider provider80;

    public final Provider provider81;

    public final Provider provider83;

    public final Provider provider82;

    public final Provider provider84;

    public final Provider provider85;

    public final Provider provider86;

    public final Provider provider87;

    public final Provider provider88;

    public final Provider provider93;

    public final Provider provider92;

    public final Provider provider91;

    public final Provider provider95;

    public final Provider provider96;

    public final Provider provider97;

    public final Provider provider94;

    public final Provider provider99;

    public final Provider provider100;

    public final Provider provider98;

    public final Provider provider102;

    public final Provider provider106;

    public final Provider provider105;

    public final Provider provider108;

    public final Provider provider109;

    public final Provider provider110;

    public final Provider provider111;

    public final Provider provider112;

    public final Provider provider114;

    public final Provider provider113;

    public final Provider provider115;

    public final Provider provider118;

    public final Provider provider117;

    public final Provider provider119;

    public final Provider provider116;

    public final Provider provider121;

    public final Provider provider120;

    public final Provider provider122;

    public final Provider provider123;

    public final Provider provider107;

    public final Provider provider104;

    public final Provider provider103;

    public final Provider provider101;

    public final Provider provider124;

    public final Provider provider125;

    public final Provider provider90;

    public final Provider provider126;

    public final Provider provider127;

    public final Provider provider89;

    public final Provider provider130;

    public final Provider provider129;

    public final Provider provider131;

    public final Provider provider128;

    public final Provider provider132;

    public final Provider provider133;

    public final Provider provider134;

    public final Provider provider135;

    public final Provider provider136;

    public final Provider provider137;

    public final Provider provider138;

    public final Provider provider140;

    public final Provider provider141;

    public final Provider provider139;

    public final Provider provider142;

    public final Provider provider143;

    public final Provider provider144;

    public final Provider provider145;

    public final Provider provider146;

    public final Provider provider150;

    public final Provider provider149;

    public final Provider provider151;

    public final Provider provider148;

    public final Provider provider147;

    public final Provider provider152;

    public final Provider provider153;

    public final Provider provider154;

    public final Provider provider155;

    public final Provider provider158;

    public final Provider provider159;

    public final Provider provider157;

    public final Provider provider156;

    public final Provider provider160;

    public final Provider provider164;

    public final Provider provider163;

    public final Provider provider162;

    public final Provider provider161;

    public final Provider provider165;

    public final Provider provider167;

    public final Provider provider170;

    public final Provider provider169;

    public final Provider provider171;

    public final Provider provider172;

    public final Provider provider168;

    public final Provider provider173;

    public final Provider provider174;

    public final Provider provider166;

    public final Provider provider175;

    public final Provider provider178;

    public final Provider provider177;

    public final Provider provider182;

    public final Provider provider181;

    public final Provider provider180;

    public final Provider provider183;

    public final Provider provider179;

    public final Provider provider176;

    public final Provider provider184;

    public final Provider provider185;

    public final Provider provider186;

    public final Provider provider188;

    public final Provider provider190;

    public final Provider provider189;

    public final Provider provider192;

    public final Provider provider191;

    public final Provider provider194;

    public final Provider provider193;

    public final Provider provider196;

    public final Provider provider195;

    public final Provider provider197;

    public final Provider provider187;

    public final Provider provider199;

    public final Provider provider203;

    /**
     * From provider205 down to provider502, the fields are not final. Those for ids 400 to 498 and
     * 502 are assigned inside initSecondaryBindings, and Java allows a final field to be assigned
     * only in a constructor or an initializer.
     */
    public Provider provider205;

    public Provider provider206;

    public Provider provider204;

    public Provider provider207;

    public Provider provider208;

    public Provider provider210;

    public Provider provider209;

    public Provider provider202;

    public Provider provider201;

    public Provider provider211;

    public Provider provider212;

    public Provider provider213;

    public Provider provider214;

    public Provider provider215;

    public Provider provider216;

    public Provider provider220;

    public Provider provider221;

    public Provider provider219;

    public Provider provider218;

    public Provider provider217;

    public Provider provider224;

    public Provider provider225;

    public Provider provider223;

    public Provider provider227;

    public Provider provider226;

    public Provider provider222;

    public Provider provider228;

    public Provider provider229;

    public Provider provider200;

    public Provider provider198;

    public Provider provider231;

    public Provider provider232;

    public Provider provider230;

    public Provider provider234;

    public Provider provider235;

    public Provider provider233;

    public Provider provider236;

    public Provider provider239;

    public Provider provider241;

    public Provider provider242;

    public Provider provider240;

    public Provider provider244;

    public Provider provider247;

    public Provider provider246;

    public Provider provider245;

    public Provider provider250;

    public Provider provider249;

    public Provider provider248;

    public Provider provider251;

    public Provider provider253;

    public Provider provider252;

    public Provider provider243;

    public Provider provider254;

    public Provider provider256;

    public Provider provider257;

    public Provider provider255;

    public Provider provider258;

    public Provider provider260;

    public Provider provider259;

    public Provider provider262;

    public Provider provider261;

    public Provider provider264;

    public Provider provider263;

    public Provider provider268;

    public Provider provider267;

    public Provider provider266;

    public Provider provider265;

    public Provider provider269;

    public Provider provider238;

    public Provider provider237;

    public Provider provider271;

    public Provider provider272;

    public Provider provider273;

    public Provider provider270;

    public Provider provider274;

    public Provider provider275;

    public Provider provider278;

    public Provider provider277;

    public Provider provider276;

    public Provider provider279;

    public Provider provider280;

    public Provider provider281;

    public Provider provider282;

    public Provider provider283;

    public Provider provider284;

    public Provider provider285;

    public Provider provider286;

    public Provider provider287;

    public Provider provider288;

    public Provider provider289;

    public Provider provider290;

    public Provider provider291;

    public Provider provider292;

    public Provider provider293;

    public Provider provider294;

    public Provider provider297;

    public Provider provider298;

    public Provider provider299;

    public Provider provider296;

    public Provider provider295;

    public Provider provider302;

    public Provider provider303;

    public Provider provider301;

    public Provider provider305;

    public Provider provider306;

    public Provider provider304;

    public Provider provider308;

    public Provider provider307;

    public Provider provider311;

    public Provider provider310;

    public Provider provider309;

    public Provider provider312;

    public Provider provider313;

    public Provider provider314;

    public Provider provider315;

    public Provider provider316;

    public Provider provider318;

    public Provider provider317;

    public Provider provider321;

    public Provider provider322;

    public Provider provider320;

    public Provider provider319;

    public Provider provider323;

    public Provider provider300;

    public Provider provider325;

    public Provider provider324;

    public Provider provider327;

    public Provider provider328;

    public Provider provider326;

    public Provider provider329;

    public Provider provider330;

    public Provider provider331;

    public Provider provider332;

    public Provider provider333;

    public Provider provider334;

    public Provider provider335;

    public Provider provider336;

    public Provider provider338;

    public Provider provider337;

    public Provider provider340;

    public Provider provider341;

    public Provider provider339;

    public Provider provider342;

    public Provider provider344;

    public Provider provider345;

    public Provider provider343;

    public Provider provider347;

    public Provider provider348;

    public Provider provider346;

    public Provider provider349;

    public Provider provider350;

    public Provider provider351;

    public Provider provider353;

    public Provider provider354;

    public Provider provider355;

    public Provider provider356;

    public Provider provider352;

    public Provider provider357;

    public Provider provider358;

    public Provider provider359;

    public Provider provider360;

    public Provider provider361;

    public Provider provider362;

    public Provider provider363;

    public Provider provider364;

    public Provider provider366;

    public Provider provider365;

    public Provider provider367;

    public Provider provider369;

    public Provider provider371;

    public Provider provider370;

    public Provider provider368;

    public Provider provider373;

    public Provider provider372;

    public Provider provider375;

    public Provider provider378;

    public Provider provider377;

    public Provider provider379;

    public Provider provider376;

    public Provider provider380;

    public Provider provider381;

    public Provider provider374;

    public Provider provider383;

    public Provider provider384;

    public Provider provider382;

    public Provider provider385;

    public Provider provider388;

    public Provider provider387;

    public Provider provider386;

    public Provider provider389;

    public Provider provider390;

    public Provider provider391;

    public Provider provider393;

    public Provider provider394;

    public Provider provider392;

    public Provider provider395;

    public Provider provider396;

    public Provider provider398;

    public Provider provider399;

    public Provider provider397;

    public Provider provider401;

    public Provider provider400;

    public Provider provider402;

    public Provider provider403;

    public Provider provider404;

    public Provider provider405;

    public Provider provider406;

    public Provider provider407;

    public Provider provider408;

    public Provider provider410;

    public Provider provider411;

    public Provider provider409;

    public Provider provider412;

    public Provider provider414;

    public Provider provider413;

    public Provider provider415;

    public Provider provider416;

    public Provider provider417;

    public Provider provider418;

    public Provider provider419;

    public Provider provider420;

    public Provider provider421;

    public Provider provider422;

    public Provider provider423;

    public Provider provider424;

    public Provider provider425;

    public Provider provider427;

    public Provider provider426;

    public Provider provider428;

    public Provider provider429;

    public Provider provider430;

    public Provider provider432;

    public Provider provider433;

    public Provider provider431;

    public Provider provider434;

    public Provider provider435;

    public Provider provider436;

    public Provider provider437;

    public Provider provider439;

    public Provider provider441;

    public Provider provider440;

    public Provider provider438;

    public Provider provider443;

    public Provider provider444;

    public Provider provider442;

    public Provider provider447;

    public Provider provider446;

    public Provider provider445;

    public Provider provider449;

    public Provider provider448;

    public Provider provider450;

    public Provider provider452;

    public Provider provider453;

    public Provider provider451;

    public Provider provider455;

    public Provider provider454;

    public Provider provider456;

    public Provider provider457;

    public Provider provider458;

    public Provider provider459;

    public Provider provider460;

    public Provider provider461;

    public Provider provider462;

    public Provider provider464;

    public Provider provider467;

    public Provider provider466;

    public Provider provider468;

    public Provider provider465;

    public Provider provider472;

    public Provider provider471;

    public Provider provider470;

    public Provider provider476;

    public Provider provider475;

    public Provider provider474;

    public Provider provider473;

    public Provider provider477;

    public Provider provider478;

    public Provider provider469;

    public Provider provider480;

    public Provider provider481;

    public Provider provider479;

    public Provider provider482;

    public Provider provider463;

    public Provider provider483;

    public Provider provider484;

    public Provider provider486;

    public Provider provider485;

    public Provider provider487;

    public Provider provider488;

    public Provider provider489;

    public Provider provider493;

    public Provider provider492;

    public Provider provider494;

    public Provider provider495;

    public Provider provider491;

    public Provider provider490;

    public Provider provider496;

    public Provider provider497;

    public Provider provider498;

    /**
     * Id 502 is assigned at the end of initSecondaryBindings, unlike its neighbours 499 to 525,
     * which the constructor assigns after that call. That is why this field is not final while the
     * ones below are.
     */
    public Provider provider502;

    /**
     * The fields from here to the end are assigned in the constructor body itself, after
     * initSecondaryBindings returns, so they can be final again.
     */
    public final Provider provider501;

    public final Provider provider503;

    public final Provider provider500;

    public final Provider provider505;

    public final Provider provider506;

    public final Provider provider504;

    public final Provider provider508;

    public final Provider provider507;

    public final Provider provider509;

    public final Provider provider510;

    public final Provider provider511;

    public final Provider provider513;

    public final Provider provider515;

    public final Provider provider514;

    public final Provider provider516;

    public final Provider provider512;

    public final Provider provider499;

    public final Provider provider517;

    public final Provider provider518;

    public final Provider provider519;

    public final Provider provider520;

    public final Provider provider521;

    public final Provider provider522;

    public final Provider provider524;

    public final Provider provider523;

    /**
     * Highest numeric id. It is assigned last among the numeric providers and is read through
     * getProvider525.
     */
    public final Provider provider525;

    /**
     * Order inside the body: bind suppliers into graph, create providers for ids below 400, call
     * initSecondaryBindings, create the remaining ids, then the typed providers. The only eager
     * work is obtaining the context, building the scope, Moshi, NetworkDependencies and the Room
     * database. Every other binding runs only when it is looked up.
     */
    public ServiceGraph(ApplicationContextModule root) {
        this.root = root;
        // The context is read once and captured. The Context binding, the Room builder and the
        // date formatter's string lookup all use this same object.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(root);
        // Returns the captured context on every call rather than asking the module again.
        graph.bind(Context.class, () -> context);
        // Unlike Context, the Application is obtained from the module each time this supplier
        // runs.
        graph.bind(Application.class, () -> ApplicationContextModule_ProvideApplicationFactory.provideApplication(root));
        // SupervisorJob(null) has no parent job, so nothing outside can cancel this scope through
        // a parent. With a supervisor job, one child coroutine failing does not cancel its
        // siblings or the scope itself. The default dispatcher runs its coroutines.
        CoroutineScope applicationScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
        // Every lookup of CoroutineScope gets this one scope object. A class asking for a
        // CoroutineScope therefore shares the application's lifetime rather than owning its own.
        graph.bind(CoroutineScope.class, () -> applicationScope);
        // The method reference calls Dispatchers.getIO() on each lookup. A class that declares a
        // plain CoroutineDispatcher parameter receives the IO dispatcher, not Default or Main.
        graph.bind(CoroutineDispatcher.class, Dispatchers::getIO);
        // The cast runs when the supplier is invoked, not at bind time. If the main dispatcher
        // were not a HandlerDispatcher, the lookup would throw ClassCastException.
        graph.bind(HandlerDispatcher.class, () -> (HandlerDispatcher) Dispatchers.getMain());
        // CmpWrapper is answered by a ConsentManager lookup. cmpWrapperProvider reaches the same
        // object as a direct ConsentManager request, as far as graph.get returns one object per
        // class.
        graph.bind(CmpWrapper.class, () -> graph.get(ConsentManager.class));
        // Maps the interface to its implementation class; graph.get for NavigatorImpl does the
        // construction.
        graph.bind(Navigator.class, () -> graph.get(NavigatorImpl.class));
        // Same interface-to-implementation pattern as Navigator. The SettingsContentLambda binding
        // below depends on it.
        graph.bind(ResourcesProvider.class, () -> graph.get(ResourcesProviderImpl.class));
        // The signed-in flow as ViewModelImpl.createPageLoader builds it (the hub has its own constructor).
        graph.bind(ui.components.ValueProvider.class, () -> new ui.components.ValueProvider(graph.get(app.account.flow.UserServerFlowProvider.class)));
        // The program detail's title formatter, as GraphFactories.createResourceHelper builds it
        // (the hub's primary constructor is its (captured, kind) pair).
        graph.bind(app.navigation2.SettingsContentLambda.class, () -> new app.navigation2.SettingsContentLambda(graph.get(ResourcesProvider.class)));
        // The server's Moshi, that NetworkDependencies is built with too. The TV grid kept on the
        // device holds the programs' domain parts, each written and read under its kind.
        Moshi serverMoshi = NetworkDependencies.Companion.serverMoshi().newBuilder()
                .add(com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory.of(app.catalog3.ItemCounter.class, "type")
                        .withSubtype(com.ldf.tele7.domain.model.common.Part.SeasonPart.class, "season")
                        .withSubtype(com.ldf.tele7.domain.model.common.Part.EpisodePart.class, "episode"))
                .build();
        // Binds the Moshi built above, with the polymorphic factory for ItemCounter. No default
        // subtype is set, so a stored part whose "type" label is neither "season" nor "episode"
        // fails to decode. A new part kind needs its own withSubtype entry.
        graph.bind(Moshi.class, () -> serverMoshi);
        // The day a search's news result was published on, as its detail line shows it.
        graph.bind(java.time.format.DateTimeFormatter.class, () -> java.time.format.DateTimeFormatter.ofPattern(
                context.getString(com.ldf.tele7.R.string.explorer_date_year_format), java.util.Locale.FRANCE));
        // One network setup: calls made for a signed-in user carry the session's token.
        NetworkDependencies network = new NetworkDependencies(new NetworkConfig(), serverMoshi, Dispatchers.getIO(),
                () -> graph.get(AuthSessionStore.class).getAccessToken());
        // The single NetworkDependencies instance, built eagerly above. Its token supplier only
        // calls graph.get for AuthSessionStore when the supplier is invoked, so the session store
        // is not built during construction.
        graph.bind(NetworkDependencies.class, () -> network);
        // Each API binding calls network.create when its supplier runs. All of them therefore use
        // the same configuration, Moshi and IO dispatcher that network was built with.
        graph.bind(AccountApi.class, () -> network.create(AccountApi.class));
        graph.bind(AppConfigApi.class, () -> network.create(AppConfigApi.class));
        graph.bind(ArticleApi.class, () -> network.create(ArticleApi.class));
        graph.bind(DetailProgramApi.class, () -> network.create(DetailProgramApi.class));
        graph.bind(ExplorerApi.class, () -> network.create(ExplorerApi.class));
        graph.bind(RawApi.class, () -> network.create(RawApi.class));
        graph.bind(SearchApi.class, () -> network.create(SearchApi.class));
        graph.bind(SectionApi.class, () -> network.create(SectionApi.class));
        // Last API binding. Adding another API interface means adding a line like these, since the
        // graph does not derive one from network on its own.
        graph.bind(TvGridApi.class, () -> network.create(TvGridApi.class));
        // One database object for the lifetime of this graph, stored under the file name given
        // here. Every DAO bound below comes from this instance.
        T7Database database = Room.databaseBuilder(context, T7Database.class, "tele7.db").build();
        // The method reference is bound to this database instance. Each lookup calls bookmarkDao()
        // on it and never reopens the database.
        graph.bind(BookmarkDao.class, database::bookmarkDao);
        // This key is answered by a fresh result from createArticleComposable. It and the
        // ArticleComposable key below call the factory separately, so they never share one call's
        // result.
        graph.bind(Cc.q_2.class, () -> createArticleComposable(this));
        // The article loader takes the same mapper under its own class.
        graph.bind(ArticleComposable.class, () -> createArticleComposable(this));
        // The supplier reads provider9 and provider11 when it runs. Both are assigned further down
        // in this constructor, so DispatchingCallback must not be looked up before those
        // assignments.
        graph.bind(DispatchingCallback.class, () -> createDispatchingCallback(this));
        // The detail mapper takes its catalog entry mapper by function type, which the graph
        // can't tell from other functions: it is handed in.
        graph.bind(DetailProgramDomainMapper.class, DoubleCheck.provider(() -> graph.create(DetailProgramDomainMapper.class,
                graph.get(DetailProgramCatalogItemMapper.class))));
        // The TV grid's UI mapper type, and the user check that the grid and the detail take as
        // the merged dispatch (built from GetMeUseCase, as ViewModelImpl.createRequestHelper does).
        graph.bind(tvgrid.TvGridUiMapper.class, () -> graph.get(app.mapper.TvGridUiMapperImpl.class));
        // Each run of this supplier builds a new DetailProgramDispatchFunction around the graph's
        // GetMeUseCase. This differs from the DetailProgramDomainMapper binding above, which
        // DoubleCheck caches after its first build.
        graph.bind(app.detail.mapper.DetailProgramDispatchFunction.class,
                () -> new app.detail.mapper.DetailProgramDispatchFunction(graph.get(app.account.flow.GetMeUseCase.class)));
        // Numeric providers begin here. For each one, providerFor receives this graph and the id
        // matching the field's number. getProviderN accessors and createDispatchingCallback read
        // these fields directly, so a field must keep the id that matches its name.
        this.provider2 = StringUtils.providerFor(this, 2);
        this.provider4 = StringUtils.providerFor(this, 4);
        this.provider3 = StringUtils.providerFor(this, 3);
        this.provider6 = StringUtils.providerFor(this, 6);
        this.provider5 = StringUtils.providerFor(this, 5);
        this.provider7 = StringUtils.providerFor(this, 7);
        this.provider8 = StringUtils.providerFor(this, 8);
        this.provider10 = StringUtils.providerFor(this, 10);
        // Id 9's provider is read by createDispatchingCallback and cast to
        // ObserveSelectedSelroDorId. Whatever id 9 supplies must be of that type.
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
        // Id 11's provider is read by createDispatchingCallback, which casts it to
        // GetAppConfigWithFallbackUseCase, and it is also exposed through getProvider11.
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
        // Id 1 is assigned here, after ids 2 to 70, matching the field order above. Its provider
        // leaves the class through getProvider1.
        this.provider1 = StringUtils.providerFor(this, 1);
        this.provider71 = StringUtils.providerFor(this, 71);
        this.provider72 = StringUtils.providerFor(this, 72);
        this.provider73 = StringUtils.providerFor(this, 73);
        this.provider76 = StringUtils.providerFor(this, 76);
        this.provider75 = StringUtils.providerFor(this, 75);
        this.provider74 = StringUtils.providerFor(this, 74);
        this.provider78 = StringUtils.providerFor(this, 78);
        this.provider77 = StringUtils.providerFor(this, 77);
        // Id 0 is assigned after ids 1 to 78. Its position is fixed only by this sequence, not by
        // its value.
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
        // Last assignment that passes this. From id 205 to 397, and inside initSecondaryBindings,
        // the argument is this.self, which refers to the same object.
        this.provider203 = StringUtils.providerFor(this, 203);
        // Unlike its neighbours, id 205 is built by wrapping a new GraphBindingProvider in
        // DoubleCheck.provider. Moving an id between this form and providerFor changes how its provider is
        // constructed.
        this.provider205 = DoubleCheck.provider(new GraphBindingProvider(this.self, 205));
        // this.self equals this, because the field initializer set it before the constructor body
        // ran, so providerFor receives the same graph as before.
        this.provider206 = StringUtils.providerFor(this.self, 206);
        // Id 204 is assigned after 206, so it is not in id order. Only the field-to-id pairing
        // matters to readers of these fields.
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
        // Ids 200 and 198 are assigned after 201 to 229. Both are still plain providerFor
        // providers, not cached ones.
        this.provider200 = StringUtils.providerFor(this.self, 200);
        // Exposed through getProvider198, which returns the provider assigned here.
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
        // Id 302 takes the same DoubleCheck.provider and GraphBindingProvider form as 205, 401 and 501. The
        // other 300-range ids use providerFor.
        this.provider302 = DoubleCheck.provider(new GraphBindingProvider(this.self, 302));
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
        // Id 300 is assigned after ids 301 to 323. getProvider300 returns this field.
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
        // Must run after ids below 400 and before the fields that follow. It is public and final,
        // so calling it again after construction replaces every provider it sets; id 401 would
        // then get a new DoubleCheck with an empty cache.
        initSecondaryBindings();
        // Id 501 uses the GraphBindingProvider form again, and the constructor goes back to
        // passing this. Because self is this, that makes no difference to the argument.
        this.provider501 = DoubleCheck.provider(new GraphBindingProvider(this, 501));
        // Ids 503, 500 and the rest are assigned after 501 in this sequence. Like 501, these
        // fields are final.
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
        // Id 499 is assigned after 500 to 516, although its number is lower. getProvider499 reads
        // it.
        this.provider499 = StringUtils.providerFor(this, 499);
        this.provider517 = StringUtils.providerFor(this, 517);
        this.provider518 = StringUtils.providerFor(this, 518);
        this.provider519 = StringUtils.providerFor(this, 519);
        this.provider520 = StringUtils.providerFor(this, 520);
        this.provider521 = StringUtils.providerFor(this, 521);
        this.provider522 = StringUtils.providerFor(this, 522);
        this.provider524 = StringUtils.providerFor(this, 524);
        this.provider523 = StringUtils.providerFor(this, 523);
        // Last numeric provider. Every numeric field has been assigned once this line runs.
        this.provider525 = StringUtils.providerFor(this, 525);
        // The typed providers are lambdas over graph.get, so their order does not matter and none
        // of them resolves anything during construction. Each get resolves its type again through
        // graph.get.
        this.cmpWrapperProvider = providerOf(CmpWrapper.class);
        this.setNetworkConnectionListeningUseCaseProvider = providerOf(NetworkCallbackRegistrar.class);
        this.setupSessionUseCaseProvider = providerOf(ThemeInitializer.class);
        this.coroutineScopeProvider = providerOf(CoroutineScope.class);
        this.setupBatchUseCaseProvider = providerOf(InitBatch.class);
        this.setupOnePlusXUseCaseProvider = providerOf(InitOnePlusX.class);
        this.setupOutbrainUseCaseProvider = providerOf(SetupOutbrainUseCase.class);
        this.resourcesProviderProvider = providerOf(ResourcesProvider.class);
        this.appConfigProvider = providerOf(AppConfig.class);
        this.navigatorProvider = providerOf(Navigator.class);
        this.getMeUseCaseProvider = providerOf(app.account.flow.GetMeUseCase.class);
        this.userServerFlowProvider = providerOf(app.account.flow.UserServerFlowProvider.class);
    }

    /** The provider of the graph's one instance of type. */
    public <T> Provider<T> providerOf(Class<T> type) {
        // The lambda only captures type. Every get calls graph.get(type), so this provider keeps
        // no object of its own, and anything cached is kept by the graph.
        return () -> graph.get(type);
    }

    /** No module turns off the fragment getContext fix: the injected fragments keep it. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        // Collections.emptySet returns an immutable set, so a caller cannot add a value to it.
        return java.util.Collections.emptySet();
    }

    /**
     * Builds the activity-retained component of an activity; the holder's saved state is not kept
     * by any binding of that component.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Inside the anonymous builder below, graph refers to this local ServiceGraph and hides
        // the ConstructorGraph field of the same name. Code added there that needs the
        // ConstructorGraph must write graph.graph.
        final ServiceGraph graph = this;
        // Each call returns a new builder object. The builder keeps no state except the captured
        // graph.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is ignored, and the same builder is returned so chained calls still
                // work.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityRetainedComponent build() {
                // Every build call creates a new component around this graph, even for the same
                // builder.
                return new ActivityRetainedComponentImpl(graph);
            }
        };
    }

    /**
     * Every call builds a new ArticleComposable of kind 4, which builds an article with the graph's
     * content mapper (itself built with binding 105's ArticleItemMapper).
     */
    public static ArticleComposable createArticleComposable(ServiceGraph graph) {
        // ArticleContentMapper is looked up on each call, while the ArticleComposable itself is
        // always new. The number 4 is passed to the constructor as given.
        return new ArticleComposable(graph.graph.get(ArticleContentMapper.class), 4);
    }

    /**
     * Called by the DispatchingCallback binding. It builds a new callback from whatever ids 9 and
     * 11 supply at the moment of the call.
     */
    public static DispatchingCallback createDispatchingCallback(ServiceGraph graph) {
        // The provider fields are raw, so both casts are checked only at run time. If either id
        // supplied another type, this would throw ClassCastException, and a null field would throw
        // NullPointerException.
        return new DispatchingCallback((ObserveSelectedSelroDorId) graph.provider9.get(), (GetAppConfigWithFallbackUseCase) graph.provider11.get());
    }

    /**
     * The static getProviderN accessors return the field as it stands at call time and perform no
     * lookup. They take the graph as a parameter, so callers need no instance method.
     */
    public static Provider getProvider335(ServiceGraph graph) {
        return graph.provider335;
    }

    public static Provider getProvider59(ServiceGraph graph) {
        return graph.provider59;
    }

    /**
     * Id 489 is set by initSecondaryBindings. Before that method has run, this accessor would
     * return null.
     */
    public static Provider getProvider489(ServiceGraph graph) {
        return graph.provider489;
    }

    public static Provider getProvider318(ServiceGraph graph) {
        return graph.provider318;
    }

    /**
     * Returns a final field assigned in the constructor after initSecondaryBindings. Once
     * construction has finished, the value never changes.
     */
    public static Provider getProvider520(ServiceGraph graph) {
        return graph.provider520;
    }

    public static Provider getProvider487(ServiceGraph graph) {
        return graph.provider487;
    }

    public static Provider getProvider324(ServiceGraph graph) {
        return graph.provider324;
    }

    public static Provider getProvider146(ServiceGraph graph) {
        return graph.provider146;
    }

    public static Provider getProvider484(ServiceGraph graph) {
        return graph.provider484;
    }

    public static Provider getProvider326(ServiceGraph graph) {
        return graph.provider326;
    }

    public static Provider getProvider482(ServiceGraph graph) {
        return graph.provider482;
    }

    /**
     * Id 499 is assigned late in the constructor. Reading this accessor from code that runs during
     * construction, before that line, yields null.
     */
    public static Provider getProvider499(ServiceGraph graph) {
        return graph.provider499;
    }

    /**
     * Id 300 is assigned with this.self in the constructor, after ids 301 to 323.
     */
    public static Provider getProvider300(ServiceGraph graph) {
        return graph.provider300;
    }

    public static Provider getProvider518(ServiceGraph graph) {
        return graph.provider518;
    }

    public static Provider getProvider519(ServiceGraph graph) {
        return graph.provider519;
    }

    public static Provider getProvider320(ServiceGraph graph) {
        return graph.provider320;
    }

    public static Provider getProvider521(ServiceGraph graph) {
        return graph.provider521;
    }

    public static Provider getProvider523(ServiceGraph graph) {
        return graph.provider523;
    }

    public static Provider getProvider337(ServiceGraph graph) {
        return graph.provider337;
    }

    public static Provider getProvider358(ServiceGraph graph) {
        return graph.provider358;
    }

    public static Provider getProvider339(ServiceGraph graph) {
        return graph.provider339;
    }

    public static Provider getProvider385(ServiceGraph graph) {
        return graph.provider385;
    }

    public static Provider getProvider346(ServiceGraph graph) {
        return graph.provider346;
    }

    public static Provider getProvider374(ServiceGraph graph) {
        return graph.provider374;
    }

    public static Provider getProvider352(ServiceGraph graph) {
        return graph.provider352;
    }

    public static Provider getProvider145(ServiceGraph graph) {
        return graph.provider145;
    }

    public static Provider getProvider407(ServiceGraph graph) {
        return graph.provider407;
    }

    public static Provider getProvider458(ServiceGraph graph) {
        return graph.provider458;
    }

    public static Provider getProvider372(ServiceGraph graph) {
        return graph.provider372;
    }

    public static Provider getProvider409(ServiceGraph graph) {
        return graph.provider409;
    }

    public static Provider getProvider363(ServiceGraph graph) {
        return graph.provider363;
    }

    public static Provider getProvider138(ServiceGraph graph) {
        return graph.provider138;
    }

    public static Provider getProvider140(ServiceGraph graph) {
        return graph.provider140;
    }

    /**
     * Returns id 1's provider. Like the others, it is returned as is, without any DoubleCheck
     * wrapper.
     */
    public static Provider getProvider1(ServiceGraph graph) {
        return graph.provider1;
    }

    /**
     * Exposes the same provider that createDispatchingCallback reads for id 11. Both readers share
     * it.
     */
    public static Provider getProvider11(ServiceGraph graph) {
        return graph.provider11;
    }

    public static Provider getProvider425(ServiceGraph graph) {
        return graph.provider425;
    }

    public static Provider getProvider154(ServiceGraph graph) {
        return graph.provider154;
    }

    public static Provider getProvider429(ServiceGraph graph) {
        return graph.provider429;
    }

    public static Provider getProvider483(ServiceGraph graph) {
        return graph.provider483;
    }

    public static Provider getProvider428(ServiceGraph graph) {
        return graph.provider428;
    }

    public static Provider getProvider165(ServiceGraph graph) {
        return graph.provider165;
    }

    public static Provider getProvider430(ServiceGraph graph) {
        return graph.provider430;
    }

    public static Provider getProvider332(ServiceGraph graph) {
        return graph.provider332;
    }

    public static Provider getProvider431(ServiceGraph graph) {
        return graph.provider431;
    }

    public static Provider getProvider349(ServiceGraph graph) {
        return graph.provider349;
    }

    public static Provider getProvider350(ServiceGraph graph) {
        return graph.provider350;
    }

    public static Provider getProvider186(ServiceGraph graph) {
        return graph.provider186;
    }

    public static Provider getProvider4(ServiceGraph graph) {
        return graph.provider4;
    }

    public static Provider getProvider361(ServiceGraph graph) {
        return graph.provider361;
    }

    /**
     * Returns the last numeric provider the constructor assigns. It is final, so after
     * construction the value is stable.
     */
    public static Provider getProvider525(ServiceGraph graph) {
        return graph.provider525;
    }

    public static Provider getProvider233(ServiceGraph graph) {
        return graph.provider233;
    }

    public static Provider getProvider85(ServiceGraph graph) {
        return graph.provider85;
    }

    public static Provider getProvider198(ServiceGraph graph) {
        return graph.provider198;
    }

    public static Provider getProvider88(ServiceGraph graph) {
        return graph.provider88;
    }

    public static Provider getProvider174(ServiceGraph graph) {
        return graph.provider174;
    }

    public static Provider getProvider160(ServiceGraph graph) {
        return graph.provider160;
    }

    public static Provider getProvider517(ServiceGraph graph) {
        return graph.provider517;
    }

    public static Provider getProvider155(ServiceGraph graph) {
        return graph.provider155;
    }

    public static Provider getProvider147(ServiceGraph graph) {
        return graph.provider147;
    }

    public static Provider getProvider295(ServiceGraph graph) {
        return graph.provider295;
    }

    public static Provider getProvider6(ServiceGraph graph) {
        return graph.provider6;
    }

    public static Provider getProvider153(ServiceGraph graph) {
        return graph.provider153;
    }

    public static Provider getProvider331(ServiceGraph graph) {
        return graph.provider331;
    }

    public static Provider getProvider459(ServiceGraph graph) {
        return graph.provider459;
    }

    public static Provider getProvider152(ServiceGraph graph) {
        return graph.provider152;
    }

    public static Provider getProvider333(ServiceGraph graph) {
        return graph.provider333;
    }

    public static Provider getProvider461(ServiceGraph graph) {
        return graph.provider461;
    }

    public static Provider getProvider185(ServiceGraph graph) {
        return graph.provider185;
    }

    public static Provider getProvider362(ServiceGraph graph) {
        return graph.provider362;
    }

    public static Provider getProvider386(ServiceGraph graph) {
        return graph.provider386;
    }

    /**
     * Returns the module passed to the constructor; nothing reassigns it.
     */
    public static ApplicationContextModule getRoot(ServiceGraph graph) {
        return graph.root;
    }

    public static Provider getProvider173(ServiceGraph graph) {
        return graph.provider173;
    }

    public static Provider getProvider368(ServiceGraph graph) {
        return graph.provider368;
    }

    public static Provider getProvider80(ServiceGraph graph) {
        return graph.provider80;
    }

    public static Provider getProvider404(ServiceGraph graph) {
        return graph.provider404;
    }

    public static Provider getProvider450(ServiceGraph graph) {
        return graph.provider450;
    }

    public static Provider getProvider156(ServiceGraph graph) {
        return graph.provider156;
    }

    public static Provider getProvider360(ServiceGraph graph) {
        return graph.provider360;
    }

    public static Provider getProvider445(ServiceGraph graph) {
        return graph.provider445;
    }

    public static Provider getProvider175(ServiceGraph graph) {
        return graph.provider175;
    }

    public static Provider getProvider497(ServiceGraph graph) {
        return graph.provider497;
    }

    public static Provider getProvider442(ServiceGraph graph) {
        return graph.provider442;
    }

    public static Provider getProvider166(ServiceGraph graph) {
        return graph.provider166;
    }

    public static Provider getProvider496(ServiceGraph graph) {
        return graph.provider496;
    }

    public static Provider getProvider448(ServiceGraph graph) {
        return graph.provider448;
    }

    public static Provider getProvider187(ServiceGraph graph) {
        return graph.provider187;
    }

    public static Provider getProvider426(ServiceGraph graph) {
        return graph.provider426;
    }

    public static Provider getProvider438(ServiceGraph graph) {
        return graph.provider438;
    }

    public static Provider getProvider71(ServiceGraph graph) {
        return graph.provider71;
    }

    public static Provider getProvider433(ServiceGraph graph) {
        return graph.provider433;
    }

    public static Provider getProvider142(ServiceGraph graph) {
        return graph.provider142;
    }

    public static Provider getProvider406(ServiceGraph graph) {
        return graph.provider406;
    }

    public static Provider getProvider179(ServiceGraph graph) {
        return graph.provider179;
    }

    public static Provider getProvider143(ServiceGraph graph) {
        return graph.provider143;
    }

    public static Provider getProvider164(ServiceGraph graph) {
        return graph.provider164;
    }

    public static Provider getProvider451(ServiceGraph graph) {
        return graph.provider451;
    }

    public static Provider getProvider403(ServiceGraph graph) {
        return graph.provider403;
    }

    public static Provider getProvider230(ServiceGraph graph) {
        return graph.provider230;
    }

    public static Provider getProvider7(ServiceGraph graph) {
        return graph.provider7;
    }

    public static Provider getProvider434(ServiceGraph graph) {
        return graph.provider434;
    }

    public static Provider getProvider359(ServiceGraph graph) {
        return graph.provider359;
    }

    public static Provider getProvider329(ServiceGraph graph) {
        return graph.provider329;
    }

    public static Provider getProvider73(ServiceGraph graph) {
        return graph.provider73;
    }

    public static Provider getProvider342(ServiceGraph graph) {
        return graph.provider342;
    }

    public static Provider getProvider485(ServiceGraph graph) {
        return graph.provider485;
    }

    public static Provider getProvider456(ServiceGraph graph) {
        return graph.provider456;
    }

    public static Provider getProvider357(ServiceGraph graph) {
        return graph.provider357;
    }

    public static Provider getProvider490(ServiceGraph graph) {
        return graph.provider490;
    }

    public static Provider getProvider463(ServiceGraph graph) {
        return graph.provider463;
    }

    public static Provider getProvider498(ServiceGraph graph) {
        return graph.provider498;
    }

    public static Provider getProvider432(ServiceGraph graph) {
        return graph.provider432;
    }

    public static Provider getProvider454(ServiceGraph graph) {
        return graph.provider454;
    }

    public static Provider getProvider351(ServiceGraph graph) {
        return graph.provider351;
    }

    public static Provider getProvider330(ServiceGraph graph) {
        return graph.provider330;
    }

    public static Provider getProvider460(ServiceGraph graph) {
        return graph.provider460;
    }

    public static Provider getProvider236(ServiceGraph graph) {
        return graph.provider236;
    }

    public static Provider getProvider139(ServiceGraph graph) {
        return graph.provider139;
    }

    public static Provider getProvider382(ServiceGraph graph) {
        return graph.provider382;
    }

    public static Provider getProvider237(ServiceGraph graph) {
        return graph.provider237;
    }

    public static Provider getProvider176(ServiceGraph graph) {
        return graph.provider176;
    }

    public static Provider getProvider462(ServiceGraph graph) {
        return graph.provider462;
    }

    public static Provider getProvider290(ServiceGraph graph) {
        return graph.provider290;
    }

    public static Provider getProvider144(ServiceGraph graph) {
        return graph.provider144;
    }

    public static Provider getProvider78(ServiceGraph graph) {
        return graph.provider78;
    }

    public static Provider getProvider281(ServiceGraph graph) {
        return graph.provider281;
    }

    public static Provider getProvider402(ServiceGraph graph) {
        return graph.provider402;
    }

    public static Provider getProvider398(ServiceGraph graph) {
        return graph.provider398;
    }

    public static Provider getProvider288(ServiceGraph graph) {
        return graph.provider288;
    }

    public static Provider getProvider184(ServiceGraph graph) {
        return graph.provider184;
    }

    /**
     * Returns the DoubleCheck-wrapped provider for id 401, so all callers share the one object it
     * caches. A second call to initSecondaryBindings would make this return a different wrapper.
     */
    public static Provider getProvider401(ServiceGraph graph) {
        return graph.provider401;
    }

    public static Provider getProvider364(ServiceGraph graph) {
        return graph.provider364;
    }

    public static Provider getProvider457(ServiceGraph graph) {
        return graph.provider457;
    }

    public static Provider getProvider412(ServiceGraph graph) {
        return graph.provider412;
    }

    public static Provider getProvider334(ServiceGraph graph) {
        return graph.provider334;
    }

    public static Provider getProvider522(ServiceGraph graph) {
        return graph.provider522;
    }

    public static Provider getProvider488(ServiceGraph graph) {
        // Last accessor. Id 488 is set by initSecondaryBindings, so the same
        // null-before-assignment rule applies as for id 489.
        return graph.provider488;
    }

    /**
     * Assigns the providers for ids 400 to 498 and 502, in the order shown. The constructor calls
     * it after ids below 400 and before 499 to 525. Its fields are not final, so this method can
     * assign them.
     */
    public final void initSecondaryBindings() {
        // Id 401 opens this block with the same DoubleCheck.provider and GraphBindingProvider form used for
        // 205, 302 and 501, not providerFor.
        this.provider401 = DoubleCheck.provider(new GraphBindingProvider(this.self, 401));
        // Id 400 follows 401 and, like the rest of this method, is a plain providerFor provider.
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
        // Id 438 is assigned after 439 to 441. Field names, not positions, tie each provider to
        // its id.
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
        // Id 463 is assigned after ids 464 to 482. getProvider463 returns the value set here.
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
        // Assigned here rather than with its neighbours 501 and 503. Those are set in the
        // constructor after this method returns.
        this.provider502 = StringUtils.providerFor(this.self, 502);
    }
}
