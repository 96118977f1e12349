/*
 * Strategy that decides whether two RuleSet instances count as equal.
 */
package app.rules;

import app.rules.model.RuleSet;

public interface RuleEquality {
    boolean isEqual(RuleSet key, RuleSet value);
}
