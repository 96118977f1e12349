/*
 * Creates one shared RuleSingletons and one default Rule when the class loads.
 */
package app.rules;

public final class RuleSingletons {
    public static final RuleSingletons INSTANCE = new RuleSingletons();

    public static final Rule defaultRule = new Rule();
}
