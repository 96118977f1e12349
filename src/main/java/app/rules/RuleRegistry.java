/*
 * Exposes a shared Rule constant, set to RuleSingletons.defaultRule when the interface
 * initialises.
 */
package app.rules;

public interface RuleRegistry {
    public static final Rule registry = defaultRule();

    static Rule defaultRule() {
        RuleRegistryHolder.holder.getClass();
        return RuleSingletons.defaultRule;
    }
}
