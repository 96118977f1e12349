/*
 * Immutable linked-list cell that pairs one rule descriptor with a link to the following node.
 */
package app.rules;

import app.rules.model.RuleDescriptor;

public final class RuleNode {
    public final RuleDescriptor rule;

    public final RuleNode next;

    public RuleNode(RuleDescriptor key, RuleNode value) {
        this.rule = key;
        this.next = value;
    }
}
