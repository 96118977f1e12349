/*
 * Declares operations over the rule model types: atoms, values, keys, aliases, name references,
 * groups, indexes, lists and scopes. The methods convert one type into another, build groups and
 * RuleLists, resolve RuleTargets, and measure sizes and depths. Others change registration and
 * name binding or answer yes-or-no queries. The methods are grouped by their result type.
 */
package app.rules;

import app.rules.input.RuleInput;
import app.rules.marker.RuleAlias;
import app.rules.marker.RuleAtom;
import app.rules.marker.RuleKey;
import app.rules.marker.RuleNameRef;
import app.rules.marker.RuleValue;
import app.rules.model.RuleGroup;
import app.rules.model.RuleIndex;
import app.rules.model.RuleList;
import app.rules.model.RuleMeta;
import app.rules.model.RuleSet;
import app.rules.model.RuleSlot;
import app.rules.model.RuleTarget;
import app.rules.scope.RuleScope;

import java.util.ArrayList;
import java.util.Collection;

public interface RuleSetVisitor {
    RuleAtom unwrapAtom(RuleAtom key);

    RuleAlias aliasOf(RuleAtom value);

    RuleGroup groupOf(RuleInput input);

    RuleGroup groupOfAtom(RuleAtom index, int key);

    RuleGroup groupAt(RuleValue value, int index);

    RuleGroup groupOfAlias(RuleAlias key, int index);

    RuleValue wrapValue(RuleValue value);

    RuleKey keyOf(RuleAtom value);

    RuleMeta metaOf(RuleAtom value);

    RuleTrace traceOf(RuleAtom atom);

    RuleIndex indexOfValue(RuleValue value);

    RuleHandle resolveHandle(RuleKey value);

    RuleSet setOfValue(RuleValue key);

    RuleSet setOfAtom(RuleAtom index);

    RuleSlot slotOf(RuleValue key);

    RuleScope scopeAt(RuleNameRef name, int index);

    /**
     * Takes a concrete ArrayList, not just any List, as its input.
     */
    RuleList collectRules(ArrayList rules);

    RuleList listOf(RuleGroup value);

    RuleList listOfValue(RuleValue key);

    RuleList keysOf(RuleKey key);

    RuleList joinAtoms(RuleAtom key, RuleAtom index);

    /**
     * Two overloads share this name: this one takes an extra boolean, and the next one takes only
     * the atom.
     */
    RuleTarget targetOfAtom(RuleAtom key, boolean value);

    RuleTarget targetOfAtom(RuleAtom key);

    RuleTarget resolveIndex(RuleIndex key);

    RuleTarget targetOfValue(RuleValue atom);

    RuleTarget targetForValue(RuleValue value);

    RuleTarget targetOf(RuleValue value);

    RuleTarget targetOfMeta(RuleMeta value);

    RuleTarget targetOfIndex(RuleIndex index);

    /**
     * Both of these return raw Collections, so callers get no element type.
     */
    Collection namesOf(RuleNameRef input);

    Collection collectionOf(RuleAtom key);

    /**
     * These six methods return int measures: a value's size, a name's index, a group size, a key
     * count, an alias count and a scope depth.
     */
    int sizeOf(RuleValue input);

    int indexOfName(RuleNameRef index);

    int groupSize(RuleGroup index);

    int countKeys(RuleKey key);

    int aliasCount(RuleAlias scope);

    int scopeDepth(RuleScope index);

    /**
     * These four are the only methods with no result; every method after them returns a boolean.
     */
    void register(RuleAtom value);

    void unregister(RuleAtom index);

    void bindName(RuleAtom key, RuleNameRef index);

    void release(RuleValue atom);

    boolean hasKey(RuleKey key);

    boolean isAtomLocked(RuleAtom atom);

    boolean isAtomFrozen(RuleAtom value);

    boolean isAtomLinked(RuleAtom atom);

    boolean isNameBound(RuleNameRef value);

    boolean isAtomBound(RuleAtom value);

    boolean isNameExported(RuleNameRef index);

    boolean isNameShadowed(RuleNameRef index);

    boolean isValueFrozen(RuleValue key);

    boolean isKeyPresent(RuleKey value);

    boolean isNameResolved(RuleNameRef input);

    boolean isAtomValid(RuleAtom key);

    boolean isGroupEmpty(RuleGroup key);

    boolean isNameLocal(RuleNameRef index);

    boolean isNameAnonymous(RuleNameRef name);

    boolean isAtomEmpty(RuleAtom key);

    boolean isSameAtom(RuleAtom key, RuleAtom value);

    boolean isSameName(RuleNameRef key, RuleNameRef index);

    boolean isValueEmpty(RuleValue key);

    boolean matchesScope(RuleScope value, RuleNameRef name);

    boolean isNameValid(RuleNameRef key);

    boolean isListEmpty(RuleList key);
}
