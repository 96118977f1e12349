/* Stand-in for Google Analytics for Android (its implementation is not on Maven Central): builds hits, sends nothing. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Hits are plain maps of parameter keys. Unlike the library, where set is public, set is protected
 * here, so code outside these builders cannot add a parameter that has no named setter.
 */
public class HitBuilders {
    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> fields = new HashMap<>();

        @SuppressWarnings("unchecked")
        protected T set(String key, String value) {
            fields.put(key, value);
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) { return set("&cd" + index, dimension); }

        public Map<String, String> build() { return new HashMap<>(fields); }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() { set("&t", "event"); }
        public EventBuilder setCategory(String category) { return set("&ec", category); }
        public EventBuilder setAction(String action) { return set("&ea", action); }
        public EventBuilder setLabel(String label) { return set("&el", label); }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() { set("&t", "screenview"); }
    }

    public static class TransactionBuilder extends HitBuilder<TransactionBuilder> {
        public TransactionBuilder() { set("&t", "transaction"); }
        public TransactionBuilder setTransactionId(String id) { return set("&ti", id); }
        public TransactionBuilder setAffiliation(String affiliation) { return set("&ta", affiliation); }
        public TransactionBuilder setTax(double tax) { return set("&tt", String.valueOf(tax)); }
        public TransactionBuilder setRevenue(double revenue) { return set("&tr", String.valueOf(revenue)); }
    }

    public static class ItemBuilder extends HitBuilder<ItemBuilder> {
        public ItemBuilder() { set("&t", "item"); }
        public ItemBuilder setTransactionId(String id) { return set("&ti", id); }
        public ItemBuilder setName(String name) { return set("&in", name); }
        public ItemBuilder setCategory(String category) { return set("&iv", category); }
        public ItemBuilder setSku(String sku) { return set("&ic", sku); }
        public ItemBuilder setPrice(double price) { return set("&ip", String.valueOf(price)); }
        public ItemBuilder setQuantity(long quantity) { return set("&iq", String.valueOf(quantity)); }
        public ItemBuilder setCurrencyCode(String currency) { return set("&cu", currency); }
    }
}
