/*
 * Runs one of many unrelated no-argument computations, chosen by an integer kind and applied to a
 * single untyped payload fixed at construction. Each call of invoke recomputes its branch from
 * scratch, and the payload is cast to the type that branch expects, so a wrong pairing of kind and
 * payload surfaces as a ClassCastException only when invoke runs. Some kinds nest a second invoker
 * as payload and cast its result, so invokers can be chained. The largest branches decode a bitmap
 * with sampling and EXIF orientation, assemble a device report from several guarded probes, build
 * a navigation controller from a host fragment, and collect member names or override descriptors
 * from class scopes.
 */
package app.factory

import android.app.UiModeManager
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import bitmaps.BitmapConfigs
import buffer.SourceOpener
import buffer.SourceReader
import collections.CollectionUtils
import collections.SetUtils
import com.ldf.tele7.ui.component.common.webview.WebViewModalFragment
import com.ldf.tele7.ui.component.common.webview.onboarding.WebViewOnboardingFragment
import com.ldf.tele7.ui.feature.dailymotionplayer.DailymotionFragment
import com.ldf.tele7.ui.feature.onboarding.steps.OnBoardingStepsFragment
import com.ldf.tele7.ui.feature.platforms.PlatformsFragment
import com.ldf.tele7.ui.feature.platforms.catalog.CatalogFragment
import decode.BitmapPaints
import decode.BitmapRequest
import decode.DecodedImage
import decode.DensityScale
import decode.ErrorCapturingSource
import decode.ImageHeaderSource
import decode.OrientationInfo
import decode.SupportedMimeTypes
import descriptors.FunctionMember
import descriptors.MemberDescriptor
import descriptors.PropertyMember
import deserialization.DeserializerComponents
import deserialization.ExcludedClassIds
import deserializedscope.FocusTargetNode2
import device.DeviceInfo
import events.CpuDirectoryFilter
import environment.ContextWrapper2
import errors.BlockException
import errortypes.TypeErrorFactory
import errortypes.TypeErrorKind
import exif.ExifReader
import focus.FocusTarget
import functions.ClickAction
import app.article.ColorSpaceUtils
import app.compose.helpers.ComposeHelpers
import image.ImageLoaderCore
import app.util.ImageUtils
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Lambda
import members.SimpleFunction
import memberscope.ClassMemberScope
import memberscope.ClassScope
import memberscope.PackageScope
import names.Name
import navfragment.NavStateProvider
import app.lifecycle.NavigationFragmentFactory
import app.lifecycle.NavigationFragmentNavigator
import navigation.NavBackStackEntryState
import navigation.NavControllerHolder
import navigation.NavGraphResolver
import navstate.NavViewModels
import overriding.OverrideResolver
import report.DeviceReport
import request.RequestService
import resolve.NameTable
import scope.ScopeContext
import scopes.SupertypeCallback
import scopes.SupertypeCollector
import scopes.SupertypeResolver
import scopeutil.AppUtils
import size.ImageSize
import source.SourceMetadata
import state.ViewModelHolder
import app.runnable.StringUtils
import types.ClassDescriptorCollection
import types.ClassTypeConstructor
import types.SubstitutorFactory
import types.TypeBox
import types.TypeRef
import types.TypeWrapper
import utils.CollectionCompactor

/**
 * Extends Lambda with arity 0 and implements ClickAction, so one instance can be passed wherever a
 * no-argument callback is accepted; the runtime type of the result depends entirely on kind.
 */
class SwitchInvoker : Lambda<Any?>, ClickAction {

    /**
     * Selects the branch in invoke: values 0 to 28 have explicit branches, and every other value
     * falls through to the else branch.
     */
    val kind: Int
    /**
     * Holds the single input of the chosen branch; nothing checks its type until invoke casts it.
     */
    val payload: Any?

    constructor(payload: Any?, kind: Int) : super(0) {
        this.kind = kind
        this.payload = payload
    }

    /** Wraps a lambda whose result is returned as a list (kind 16). */
    constructor(action: ClickAction) : super(0) {
        kind = 16
        // The cast happens here, so a ClickAction that is not a Lambda fails at construction
        // rather than later inside invoke.
        payload = action as Lambda<*>
    }

    /**
     * No result is cached, so side-effecting branches such as 3 and 28 act again on every call;
     * any kind outside 0 to 28 casts the payload to WebViewOnboardingFragment.
     */
    override fun invoke(): Any? = when (kind) {
0 -> DensityWrapper((payload as DensityHolder).density)
1 -> payload as DailymotionFragment
// Kinds 2, 10, 14, 20 and 24 share this shape: the payload is another invoker whose result must be
// a ViewModelStoreOwner, for example an inner invoker of kind 1 that returns its
// DailymotionFragment payload.
2 -> (payload as SwitchInvoker).invoke() as ViewModelStoreOwner
3 -> { (payload as FocusTarget).invalidateFocus(); Unit }
// Reading value on the Lazy initializes the service on first access and returns the same instance
// afterwards.
4 -> ((payload as ImageLoaderCore).serviceLazy.value as RequestService)
5 -> {
        // Gathers members visible through the supertypes of the containing class, then lets
        // OverrideResolver produce descriptors for each name, with the class's own declared
        // functions appended at the end.
        val supertypeCollector = payload as SupertypeCollector
        val definedFunctions = supertypeCollector.declaredFunctions()
        // The visited list is shared by every SupertypeCallback created below, and whatever it
        // holds after the loops forms the first part of the result; 3 is only the initial
        // capacity.
        val visitedFunctions = ArrayList<MemberDescriptor>(3)
        val classDescriptor = supertypeCollector.containingClass
        val supertypeRefs = classDescriptor.typeConstructor().supertypes()
            .flatMap { ref: TypeRef -> AppUtils.findAllWithDefaults(ref.memberScope(), null, 3) }
            .filterIsInstance<MemberDescriptor>()
        // Grouping by name first means that each call to generateOverrides sees only members that
        // share one name.
        val propertiesByName = supertypeRefs.groupBy { mv -> mv.name }
        for ((name, propertiesByGetterOrSetter) in propertiesByName) {
            // Splits one name's members into FunctionMember entries (key true) and all others (key
            // false).
            val functionsByGetterOrSetter = propertiesByGetterOrSetter.groupBy { pd -> pd is FunctionMember }
            for ((isGetter, fns) in functionsByGetterOrSetter) {
                val extractFunctionGroups = OverrideResolver.DEFAULT
                // Only the function group is matched against the class's declared functions of the
                // same name; the non-function group is always given an empty list.
                val definedFunctionsForAccessor = if (isGetter) definedFunctions.filter { fn -> fn.name == name } else emptyList()
                extractFunctionGroups.generateOverrides(name, fns, definedFunctionsForAccessor, classDescriptor, SupertypeCallback(visitedFunctions, supertypeCollector))
            }
        }
        // The compacted visited descriptors come first and the declared functions follow, in that
        // order.
        CollectionUtils.plus(CollectionCompactor.compact(visitedFunctions), definedFunctions)
    }
6 -> {
        val supertypeResolver = payload as SupertypeResolver
        // Resolves against every member found in the resolver's own scope, using the same lookup
        // arguments as kinds 5 and 15.
        supertypeResolver.resolve(AppUtils.findAllWithDefaults(supertypeResolver.scope, null, 3))
    }
// Computes the wrapped value and wraps the result in a new TypeWrapper, leaving the payload
// unchanged.
7 -> TypeWrapper((payload as TypeWrapper).compute())
8 -> {
        // Decodes a bitmap in two passes: a bounds-only pass over a peek of the buffer, then
        // decode settings chosen from the bounds, orientation and request, then the real decode
        // from the buffer itself, and finally an optional flip or rotation.
        val loadRequest = payload as BitmapRequest
        val options = BitmapFactory.Options()
        val parameters = loadRequest.options
        val staticImageResult = loadRequest.source
        val source = staticImageResult.source()
        // The wrapper records read failures in exception, and the check after each pass rethrows
        // that recorded error instead of continuing with a null bitmap or empty bounds.
        val errorCapturingSource = ErrorCapturingSource(source)
        val peekBufferedSource = SourceOpener.buffer(errorCapturingSource)
        // With inJustDecodeBounds set, BitmapFactory only fills outWidth, outHeight, outMimeType
        // and outConfig; reading through peek leaves the buffered source positioned at the start
        // for the real decode.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(SourceReader(peekBufferedSource.peek(), 1), null, options)
        (errorCapturingSource.exception as Exception?)?.let { throw it }
        options.inJustDecodeBounds = false
        val mimeType = options.outMimeType
        val orientationPolicy = loadRequest.orientationPolicy
        // 0: ignore EXIF, 1: only for supported MIME types, 2: always read EXIF
        val v2Result = when (orientationPolicy.ordinal) {
            0 -> OrientationInfo.DEFAULT
            1 -> {
                // A missing or unsupported MIME type skips the EXIF read and uses the default
                // orientation.
                if (mimeType == null || mimeType !in SupportedMimeTypes.mimeTypes) OrientationInfo.DEFAULT else {
                    val exifHeader = ExifReader(ImageHeaderSource(SourceReader(peekBufferedSource.peek(), 1)))
                    val orientation1 = exifHeader.orientation()
                    // EXIF values 2, 4, 5 and 7 are the mirrored orientations; for example, value
                    // 7 gives isFlipped true and, through the mapping below, rotationDegrees 90.
                    val isFlipped = orientation1 == 2 || orientation1 == 7 || orientation1 == 4 || orientation1 == 5
                    val rotationDegrees = when (exifHeader.orientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    OrientationInfo(isFlipped, rotationDegrees)
                }
            }
            2 -> {
                // Same EXIF read as the policy-1 branch, but with no MIME type check.
                val exifHeader = ExifReader(ImageHeaderSource(SourceReader(peekBufferedSource.peek(), 1)))
                val orientation1 = exifHeader.orientation()
                val isFlipped = orientation1 == 2 || orientation1 == 7 || orientation1 == 4 || orientation1 == 5
                val rotationDegrees = when (exifHeader.orientation()) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                OrientationInfo(isFlipped, rotationDegrees)
            }
            else -> throw BlockException(0)
        }
        val rotationDegrees = v2Result.rotationDegrees
        val isFlipped = v2Result.isFlipped
        (errorCapturingSource.exception as Exception?)?.let { throw it }
        options.inMutable = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val colorSpace = parameters.colorSpace
            if (colorSpace != null) {
                // Requested color spaces are applied only on API 26 and above; on older versions
                // the request is ignored.
                ColorSpaceUtils.setPreferredColorSpace(options, colorSpace)
            }
        }
        val loadRequest1 = parameters.context
        val scale1 = parameters.size
        options.inPremultiplied = parameters.premultipliedAlpha
        val config0 = parameters.config
        var decodeConfig = config0
        // When a flip or rotation follows, a null or hardware config becomes ARGB_8888, because
        // the result is later drawn through a software Canvas, which cannot draw hardware bitmaps.
        if ((isFlipped || rotationDegrees > 0) && (decodeConfig == null || BitmapConfigs.isHardware(decodeConfig))) {
            decodeConfig = Bitmap.Config.ARGB_8888
        }
        // JPEG carries no alpha, so when the request allows it, an ARGB_8888 decode of a JPEG is
        // narrowed to RGB_565.
        if (parameters.allowRgb565 && decodeConfig == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
            decodeConfig = Bitmap.Config.RGB_565
        }
        // Runs after the RGB_565 step, so a source reported as RGBA_F16 keeps that config unless
        // HARDWARE was requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && options.outConfig == Bitmap.Config.RGBA_F16 && decodeConfig != Bitmap.Config.HARDWARE) {
            decodeConfig = Bitmap.Config.RGBA_F16
        }
        options.inPreferredConfig = decodeConfig
        val metadata = staticImageResult.metadata()
        // At original size with a known source density, BitmapFactory scales from that density to
        // the display density itself, and no sampling is done.
        if (metadata is DensityScale && scale1 == ImageSize.ORIGINAL) {
            options.inSampleSize = 1
            options.inScaled = true
            options.inDensity = metadata.density
            options.inTargetDensity = loadRequest1.resources.displayMetrics.densityDpi
        } else if (options.outWidth <= 0 || options.outHeight <= 0) {
            options.inSampleSize = 1
            options.inScaled = false
        } else {
            // For 90 or 270 degrees the width and height are swapped, so the target is compared
            // against the image as it will be displayed.
            val outRotatedWidth = if (rotationDegrees == 90 || rotationDegrees == 270) options.outHeight else options.outWidth
            val outRotatedHeight = if (rotationDegrees == 90 || rotationDegrees == 270) options.outWidth else options.outHeight
            val precision = parameters.scale
            val dstWidth = if (scale1 == ImageSize.ORIGINAL) outRotatedWidth else ImageUtils.toPx(scale1.width, precision)
            val dstHeight = if (scale1 == ImageSize.ORIGINAL) outRotatedHeight else ImageUtils.toPx(scale1.height, precision)
            // Example: a 4000x3000 image with a 1000x1000 target gives highestOneBit(4) = 4 for
            // width and highestOneBit(3) = 2 for height, so fill mode picks 2 and fit mode picks
            // 4.
            val widthInSampleSize = Integer.highestOneBit(outRotatedWidth / dstWidth)
            val heightInSampleSize = Integer.highestOneBit(outRotatedHeight / dstHeight)
            // scale mode ordinal: 0 fills the target, 1 fits into it
            val tmpSampleSize = when (precision.ordinal) {
                0 -> minOf(widthInSampleSize, heightInSampleSize)
                1 -> maxOf(widthInSampleSize, heightInSampleSize)
                else -> throw BlockException(0)
            }
            // highestOneBit returns 0 when the image is smaller than the target, so the sample
            // size is clamped to at least 1.
            val safeSampleSize = maxOf(1, tmpSampleSize)
            options.inSampleSize = safeSampleSize
            // Continuing the example in fill mode with sample 2: 1000/2000 = 0.5 and 1000/1500 ≈
            // 0.667, so the max is 0.667; in fit mode with sample 4: 1000/1000 = 1.0 and 1000/750
            // ≈ 1.333, so the min is 1.0 and inScaled stays false.
            val widthRatio = dstWidth / (outRotatedWidth.toDouble() / safeSampleSize.toDouble())
            val heightRatio = dstHeight / (outRotatedHeight.toDouble() / safeSampleSize.toDouble())
            val scale = when (precision.ordinal) {
                0 -> maxOf(widthRatio, heightRatio)
                1 -> minOf(widthRatio, heightRatio)
                else -> throw BlockException(0)
            }
            // With allowInexactSize, any upscale is dropped and the sampled image is kept at its
            // decoded size.
            val safeScale = if (parameters.allowInexactSize && scale > 1.0) 1.0 else scale
            val imgScale = safeScale == 1.0
            options.inScaled = !imgScale
            if (!imgScale) {
                if (safeScale > 1.0) {
                    // BitmapFactory scales by inTargetDensity / inDensity, so Int.MAX_VALUE is
                    // used as one side to keep the ratio precise; a scale of 0.667 gives inDensity
                    // MAX and inTargetDensity round(MAX × 0.667).
                    options.inDensity = ComposeHelpers.roundDoubleToInt(Int.MAX_VALUE / safeScale)
                    options.inTargetDensity = Int.MAX_VALUE
                } else {
                    options.inDensity = Int.MAX_VALUE
                    options.inTargetDensity = ComposeHelpers.roundDoubleToInt(Int.MAX_VALUE * safeScale)
                }
            }
        }

        // This decode consumes the buffered source itself; on failure the source is closed with
        // the throwable attached and then rethrown, and on success it is closed right after.
        val decodedBitmap = try {
            BitmapFactory.decodeStream(SourceReader(peekBufferedSource, 1), null, options)
        } catch (th: Throwable) {
            SourceMetadata.closeFinally(peekBufferedSource, th)
            throw th
        }
        peekBufferedSource.close()
        (errorCapturingSource.exception as Exception?)?.let { throw it }
        // A null result becomes an IllegalStateException from error() carrying this message.
        var bitmap = decodedBitmap ?: error("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
        // The bitmap is tagged with the display density so that drawing it does not apply a second
        // density scaling.
        bitmap.setDensity(loadRequest1.resources.displayMetrics.densityDpi)
        if (isFlipped || rotationDegrees > 0) {
            // The flip and rotation both pivot on the center; the mapped bounds then give the
            // shift back to the origin. For example, a 200x100 bitmap rotated 90 degrees maps to x
            // 50..150 and y -50..150, so it is translated by (-50, 50) into a 100x200 target.
            val matrix = Matrix()
            val px = bitmap.width / 2f
            val py = bitmap.height / 2f
            if (isFlipped) matrix.postScale(-1f, 1f, px, py)
            if (rotationDegrees > 0) matrix.postRotate(rotationDegrees.toFloat(), px, py)
            val bounds = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            matrix.mapRect(bounds)
            if (bounds.left != 0f || bounds.top != 0f) {
                matrix.postTranslate(-bounds.left, -bounds.top)
            }
            // A quarter turn swaps the output dimensions; a flip alone or a 180-degree turn keeps
            // them.
            val pendingBitmapTemp = if (rotationDegrees != 90 && rotationDegrees != 270) {
                Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
            }
            Canvas(pendingBitmapTemp).drawBitmap(bitmap, matrix, BitmapPaints.paint)
            // The decoded source is recycled once it has been drawn, so only the transformed copy
            // stays alive.
            bitmap.recycle()
            bitmap = pendingBitmapTemp
        }
        // The flag is true when the decode sampled or density-scaled the pixels, meaning the
        // result is not at the source's full size.
        BitmapDrawable(loadRequest1.resources, bitmap).let { d -> DecodedImage(d, options.inSampleSize > 1 || options.inScaled) }
    }
9 -> payload as OnBoardingStepsFragment
10 -> (payload as SwitchInvoker).invoke() as ViewModelStoreOwner
11 -> {
        // Takes the class ids known to the class finder, keeps top-level ones (parent is root)
        // that are not in ExcludedClassIds, and returns their short names.
        val imports = (payload as FocusTargetNode2).classFinder.protosById.keys
        val publicClassIds = imports.filter { cid -> cid.relativeName.parent().isRoot() && cid !in ExcludedClassIds.ids }
        publicClassIds.map { it.shortName() }
    }
12 -> {
        val localDestinationRegistry = payload as NavControllerHolder
        // Builds a resolver from the holder's context and navigator provider, without touching the
        // holder's graph.
        NavGraphResolver(localDestinationRegistry.context, localDestinationRegistry.navigatorProvider)
    }
13 -> payload as PlatformsFragment
14 -> (payload as SwitchInvoker).invoke() as ViewModelStoreOwner
15 -> {
        // Collects, as a set, the names of functions and properties visible through the supertypes
        // together with those declared in the class proto.
        val scopeContext = payload as ScopeContext
        val result = HashSet<Name>()
        val memberScopes = (scopeContext.descriptor as ClassMemberScope).typeConstructor
        val protoBuf = (scopeContext.descriptor as ClassMemberScope).context
        val typeTable = (scopeContext.descriptor as ClassMemberScope).classProto
        memberScopes.supertypes().forEach { ref ->
            AppUtils.findAllWithDefaults(ref.memberScope(), null, 3).forEach { rv ->
                if (rv is SimpleFunction || rv is PropertyMember) {
                    result.add(rv.name)
                }
            }
        }
        // Proto entries store names only as indexes, which are resolved through the class
        // context's NameTable.
        typeTable.functionList.forEach { function ->
            result.add(ComposeHelpers.readClassName(protoBuf.nameResolver as NameTable, function.nameIndex))
        }
        typeTable.propertyList.forEach { property ->
            result.add(ComposeHelpers.readClassName(protoBuf.nameResolver as NameTable, property.nameIndex))
        }
        SetUtils.plus(result, result)
    }
// Runs the wrapped lambda; its result must be an Iterable, and it is copied into a list.
16 -> CollectionUtils.toList((payload as ClickAction).invoke() as Iterable<*>)
17 -> {
        val classScope = payload as ClassScope
        // When extraNames returns null the branch returns null; otherwise it returns the union of
        // declared names, classifier keys and the extra names.
        val scopeContributions = classScope.extraNames()
        scopeContributions?.let { contributions ->
            SetUtils.plus(SetUtils.plus(classScope.declaredNames(), classScope.memberIndex.classifiers.keys), contributions)
        }
    }
18 -> {
        val memberScope = payload as PackageScope
        // Asks the deserializer components for the class names of this package, resolved through
        // the context's NameTable, and returns them as a set.
        val functionFqNames = (memberScope.context.components as DeserializerComponents).classNameSource.classNames(memberScope.packageName, memberScope.context.nameResolver as NameTable)
        CollectionUtils.toSet(functionFqNames)
    }
19 -> payload as CatalogFragment
20 -> (payload as SwitchInvoker).invoke() as ViewModelStoreOwner
21 -> {
      // Builds a DeviceReport in stages; each optional probe runs inside runCatching, so a failing
      // probe leaves its field null instead of aborting the whole report.
      val KDeviceIdGeneratorImpl = payload as ContextWrapper2
      val defaultLocale = Locale.getDefault()
      val context = KDeviceIdGeneratorImpl.context
      val packageName = context.packageName
      // Language "fr" and country "FR" give "fr_FR".
      val locale = StringUtils.concat3(defaultLocale.language, "_", defaultLocale.country)
      val logger = DeviceInfo.platformName(context)
      val brand = Build.BRAND
      val model = Build.MODEL
      // For the platform name compared here, the SDK level is mapped to a major version: below 25
      // gives "5", 25 to 27 give "6", and 28 or higher give "7". SDK 25 with release "7.1.2", for
      // example, gives "6 (7.1.2)".
      val osVersion = if (DeviceInfo.platformName(context) == "Fire TV") {
          val sdk = Build.VERSION.SDK_INT
          StringUtils.concat4(if (sdk < 25) "5" else if (sdk in 25 until 28) "6" else "7", " (", Build.VERSION.RELEASE, ")")
      } else {
          Build.VERSION.RELEASE
      }
      val systemName = DeviceInfo.systemName(context)
      val systemBuild = StringUtils.concat4(DeviceInfo.systemName(context), " (Build ", Build.VERSION.INCREMENTAL, ")")
      // A TV UI mode takes precedence, then a boolean resource separates Tablet from Mobile.
      val deviceCategory = if ((context.getSystemService("uimode") as UiModeManager).currentModeType == 4) {
          "TV"
      } else if (context.resources.getBoolean(2130968602)) {
          "Tablet"
      } else {
          "Mobile"
      }
      val bp = DeviceReport(packageName, null, null, locale, null, logger, osVersion, systemName, systemBuild, deviceCategory,
          null, null, null, null, null, null, null, true, null, null, null, "1.5.4")

      // Reads the first line of uname output, taken from stdout on exit code 0 and from stderr
      // otherwise; the process is destroyed in every case.
      val kernelInfo = runCatching {
          val process = Runtime.getRuntime().exec("uname -a")
          try {
              val inputStream = if (process.waitFor() == 0) process.inputStream else process.errorStream
              BufferedReader(InputStreamReader(inputStream), 1024).use { reader ->
                  reader.readLine()
              }
          } finally {
              process.destroy()
          }
      }.getOrNull()
      val bp1 = DeviceReport.copyWith(bp, kernelInfo, null, null, null, null, null, null, null, null, null, false, null, null, null, 134217725)

      // The short zone name follows daylight time, giving for example "CEST (Europe/Paris)" in
      // summer and "CET (Europe/Paris)" in winter.
      val timeZoneName = runCatching {
          val tz = TimeZone.getDefault()
          "${tz.getDisplayName(tz.inDaylightTime(Date()), TimeZone.SHORT)} (${tz.id})"
      }.getOrNull()
      val bp2 = DeviceReport.copyWith(bp1, null, timeZoneName, null, null, null, null, null, null, null, null, false, null, null, null, 134217723)

      // Any failure, including a failed cast of the system service, leaves the operator name null.
      val operatorName = runCatching {
          (context.getSystemService("phone") as TelephonyManager).networkOperatorName
      }.getOrNull()
      val bp3 = DeviceReport.copyWith(bp2, null, null, operatorName, null, null, null, null, null, null, null, false, null, null, null, 134217711)

      val batteryLevel = runCatching {
          // Registering a null receiver returns the last sticky battery intent; level 85 with
          // scale 100 gives 0.85.
          val intent = context.registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))
          val level = intent?.getIntExtra("level", -1) ?: -1
          val scale = intent?.getIntExtra("scale", -1) ?: -1
          level.toFloat() / scale
      }.getOrNull()
      val bp4 = DeviceReport.copyWith(bp3, null, null, null, batteryLevel, null, null, null, null, null, null, false, null, null, null, 134213631)

      // Both enrich calls run on the same wrapper, the second one on the result of the first.
      val bp5 = KDeviceIdGeneratorImpl.enrich(KDeviceIdGeneratorImpl.enrich(bp4))

      // Counts the entries in the CPU directory that CpuDirectoryFilter accepts; a null file
      // listing leaves the count null.
      val cpuCount = runCatching {
          File("/sys/devices/system/cpu/")
              .listFiles(CpuDirectoryFilter(0))
              ?.size
      }.getOrNull()
      var bp6 = DeviceReport.copyWith(bp5, null, null, null, null, null, null, null, cpuCount, null, null, false, null, null, null, 134152191)

      val packageInfo = runCatching {
          context.packageManager.getPackageInfo(context.packageName, 0)
      }.getOrNull()
      // The version name and version code are set only when the package lookup succeeds.
      if (packageInfo != null) {
          val versionCode = packageInfo.versionCode.toLong()
          bp6 = DeviceReport.copyWith(bp6, null, null, null, null, null, null, null, null, null, null, false, null, packageInfo.versionName, versionCode, 83886079)
      }

      val storage = runCatching {
          val path = Environment.getExternalStorageDirectory().path
          val sf = StatFs(path)
          // Converting to Long before multiplying avoids Int overflow: 1,000,000 blocks × 4096
          // bytes is 4,096,000,000, which exceeds Int.MAX_VALUE.
          val total = sf.blockCount.toLong() * sf.blockSize.toLong()
          val available = sf.availableBlocks.toLong() * sf.blockSize.toLong()
          Pair(total, available)
      }.getOrNull()
      // The branch returns the report with storage totals added, or the earlier report unchanged
      // if the storage probe failed.
      if (storage != null) {
          DeviceReport.copyWith(bp6, null, null, null, null, null, null, null, null, storage.first, storage.second, false, null, null, null, 133824511)
      } else {
          bp6
      }
  }
22 -> {
        // Creates a NavControllerHolder for the host fragment. The steps run in a fixed order:
        // lifecycle binding, view model binding, navigator registration, saved state restore,
        // saved-state provider registration, and finally graph setup.
        val navHostFragment = payload as NavHostFragment
        // The fragment must already be attached, since its context is required before anything is
        // created.
        val context = navHostFragment.context
            ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
        val navController = NavControllerHolder(context)
        // The owner is swapped only when the fragment differs from the current owner; the same
        // observer object is passed to the old owner's lifecycle first and then to the fragment's
        // lifecycle.
        if (navHostFragment != navController.lifecycleOwner) {
            val observer = navController.lifecycleObserver
            navController.lifecycleOwner?.lifecycle?.c(observer)
            navController.lifecycleOwner = navHostFragment
            navHostFragment.lifecycle.a(observer)
        }
        val viewModelStore = navHostFragment.viewModelStore
        if (navController.viewModel != NavViewModels.from(viewModelStore)) {
            // The view model can only be replaced while the back queue is empty, which is why this
            // step comes before any graph is set.
            if (!navController.backQueue.isEmpty()) throw IllegalStateException("ViewModelStore should be set before setGraph call")
            navController.viewModel = NavViewModels.from(viewModelStore)
        }
        navController.navigatorProvider.add(NavigationFragmentFactory(navHostFragment.requireContext(), navHostFragment.childFragmentManager))
        val id = navHostFragment.id
        // A fragment id of 0 or -1 is replaced by a fixed resource id as the container for
        // fragment destinations.
        navController.navigatorProvider.add(NavigationFragmentNavigator(navHostFragment.requireContext(), navHostFragment.childFragmentManager, if (id == 0 || id == -1) 2131296980 else id))
        val bundle = navHostFragment.savedStateRegistry.a("android-support-nav:fragment:navControllerState")
        // Restoration happens only when a bundle was saved under the controller-state key.
        if (bundle != null) {
            // Setting the class loader lets the parcelables in the bundle be unmarshalled with the
            // app's own classes.
            bundle.classLoader = context.classLoader
            navController.navigatorStateToRestore = bundle.getBundle("android-support-nav:controller:navigatorState")
            navController.backStackToRestore = bundle.getParcelableArray("android-support-nav:controller:backStack")
            val backStackEntries = navController.backStackStates
            backStackEntries.clear()
            val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
            val backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
            // destIds and backStackIds are parallel lists, and the entry at position i in one is
            // paired with the entry at position i in the other.
            if (destIds != null && backStackIds != null) {
                var index = 0
                for (destId in destIds) {
                    navController.backStackMap.put(destId, backStackIds[index])
                    index++
                }
            }
            val backStackStateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
            if (backStackStateIds != null) {
                // Each saved back stack is stored under its own suffixed key, and its entries are
                // read back in order into a deque.
                for (backStackEntryId in backStackStateIds) {
                    val parcelables = bundle.getParcelableArray("android-support-nav:controller:backStackStates:" + backStackEntryId)
                    if (parcelables != null) {
                        val states = ArrayDeque<NavBackStackEntryState>(parcelables.size)
                        for (parcelable in parcelables) {
                            states.addLast(parcelable as NavBackStackEntryState)
                        }
                        backStackEntries.put(backStackEntryId, states)
                    }
                }
            }
            navController.deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
        }
        // The state provider is registered only after restoration, so the next save covers the
        // restored state.
        navHostFragment.savedStateRegistry.c("android-support-nav:fragment:navControllerState", NavStateProvider(navController, 0))
        val graphIdState = navHostFragment.savedStateRegistry.a("android-support-nav:fragment:graphId")
        if (graphIdState != null) {
            navHostFragment.C = graphIdState.getInt("android-support-nav:fragment:graphId")
        }
        navHostFragment.savedStateRegistry.c("android-support-nav:fragment:graphId", NavStateProvider(navHostFragment, 1))
        val graphId = navHostFragment.C
        val navInflater = navController.navInflaterLazy
        // A nonzero stored graph id is inflated directly; otherwise the graph id and start
        // arguments come from the fragment arguments, and if neither supplies an id, no graph is
        // set.
        if (graphId != 0) {
            navController.setGraph(navInflater.value.inflate(graphId), null)
        } else {
            val arguments = navHostFragment.arguments
            var argsGraphId = 0
            if (arguments != null) {
                argsGraphId = arguments.getInt("android-support-nav:fragment:graphId")
            }
            val argsBundle = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
            if (argsGraphId != 0) {
                navController.setGraph(navInflater.value.inflate(argsGraphId), argsBundle)
            }
        }
        navController
    }
23 -> payload as WebViewModalFragment
24 -> (payload as SwitchInvoker).invoke() as ViewModelStoreOwner
// Computes the supertypes of the constructor and wraps them in a ClassDescriptorCollection.
25 -> ClassDescriptorCollection((payload as ClassTypeConstructor).computeSupertypes())
26 -> SubstitutorFactory.create((payload as TypeBox).type)
// Produces an error type of kind CANNOT_COMPUTE_ERASED_BOUND, with the payload's toString as its
// detail text.
27 -> TypeErrorFactory.createErrorType(TypeErrorKind.CANNOT_COMPUTE_ERASED_BOUND, (payload as ContextWrapper2).toString())
28 -> {
        val viewModelHolder = payload as ViewModelHolder
        // Writes Unit into the holder's state on every call and returns Unit.
        viewModelHolder.state.value = Unit
        Unit
    }
else -> payload as WebViewOnboardingFragment
}
}
