package app.compose.helpers;

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKindExtractor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

/**
 * kotlin-reflect's companion members that Kotlin code can't name (its classes carry no Kotlin
 * metadata, so a companion's field and its nested class share one name): ComposeHelpers reads
 * them here.
 */
final class ReflectInternals {
    private ReflectInternals() {
    }

    static ClassId classIdFromString(String string, boolean isLocal) {
        return ClassId.Companion.fromString(string, isLocal);
    }

    static FunctionTypeKindExtractor defaultFunctionTypeKinds() {
        return FunctionTypeKindExtractor.Companion.getDefault();
    }

    static Annotations emptyAnnotations() {
        return Annotations.Companion.getEMPTY();
    }
}
