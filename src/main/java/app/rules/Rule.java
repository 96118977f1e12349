package app.rules;

/**
 * A rule of the rule set. Its callers only create the one shared default
 * (RuleSingletons.defaultRule) that RuleRegistry.registry hands out; it holds no state.
 */
public final class Rule {
}
