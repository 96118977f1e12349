/*
 * Extends RuleRegistry and exposes the single RuleSingletons instance as a constant.
 */
package app.rules;

public interface RuleRegistryHolder extends RuleRegistry {
    public static final RuleSingletons holder = RuleSingletons.INSTANCE;
}
