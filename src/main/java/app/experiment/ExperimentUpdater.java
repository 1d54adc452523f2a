/*
 * Syncs a list of experiment entries, given as maps, with the conditional user properties that the
 * Analytics connector holds for one origin. replaceExperiments checks that the connector exists
 * and turns each map into a b_2 through b_2.a. It then clears every stored property whose name is
 * not among the entries' b() values, and adds only entries whose b() value is not already stored.
 * Adding respects the connector's property limit, fetched once and cached, by clearing from the
 * head of the stored list first. An empty list clears everything, the same as clearExperiments.
 */
package app.experiment;

import android.content.Context;

import com.google.firebase.abt.AbtException;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;
import app.experiment.b_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExperimentUpdater {
    private final Provider analyticsProvider;
    private final String origin;
    /**
     * Filled on the first getMaxConditionalProperties() call and reused after that; null means it
     * has not been fetched yet.
     */
    private Integer maxConditionalProperties;

    public ExperimentUpdater(Context context, Provider analyticsProvider, String origin) {
        this.analyticsProvider = analyticsProvider;
        this.origin = origin;
        this.maxConditionalProperties = null;
    }

    private void setConditionalProperty(AnalyticsConnector.ConditionalUserProperty property) {
        ((AnalyticsConnector) analyticsProvider.get()).setConditionalUserProperty(property);
    }

    private void addExperiments(List<b_2> experiments) {
        // Seeded with the properties already stored, in the order the connector returns them;
        // pollFirst removes from the head of that order.
        Deque<AnalyticsConnector.ConditionalUserProperty> deque = new ArrayDeque<>(getConditionalProperties());

        int maxConditionalProperties = getMaxConditionalProperties();

        for (b_2 experiment : experiments) {
            // Drop the oldest properties while the limit is reached.
            while (deque.size() >= maxConditionalProperties) {
                clearProperty(deque.pollFirst().name);
            }
            AnalyticsConnector.ConditionalUserProperty property = experiment.d(origin);
            setConditionalProperty(property);
            deque.offer(property);
        }
    }

    private static List<b_2> fromMaps(List<Map> maps) {
        List<b_2> experiments = new ArrayList<>();
        for (Map map : maps) {
            experiments.add(b_2.a(map));
        }
        return experiments;
    }

    private List<AnalyticsConnector.ConditionalUserProperty> getConditionalProperties() {
        // An empty name prefix matches every property stored for this origin.
        return ((AnalyticsConnector) analyticsProvider.get()).getConditionalUserProperties(origin, "");
    }

    private ArrayList<b_2> filterNewExperiments(List<b_2> experiments, Set<String> existingExperimentNames) {
        ArrayList<b_2> experimentsToAdd = new ArrayList<>();

        for (b_2 experiment : experiments) {
            if (!existingExperimentNames.contains(experiment.b())) {
                experimentsToAdd.add(experiment);
            }
        }
        return experimentsToAdd;
    }

    private ArrayList<AnalyticsConnector.ConditionalUserProperty> filterProperties(List<AnalyticsConnector.ConditionalUserProperty> properties, Set<String> protectedExperimentNames) {
        ArrayList<AnalyticsConnector.ConditionalUserProperty> propertiesToClear = new ArrayList<>();

        for (AnalyticsConnector.ConditionalUserProperty property : properties) {
            if (!protectedExperimentNames.contains(property.name)) {
                propertiesToClear.add(property);
            }
        }
        return propertiesToClear;
    }

    private int getMaxConditionalProperties() {
        if (maxConditionalProperties == null) {
            maxConditionalProperties = ((AnalyticsConnector) analyticsProvider.get()).getMaxUserProperties(origin);
        }
        return maxConditionalProperties;
    }

    private void clearProperty(String name) {
        ((AnalyticsConnector) analyticsProvider.get()).clearConditionalUserProperty(name, null, null);
    }

    private void clearProperties(Collection<AnalyticsConnector.ConditionalUserProperty> experiments) {
        for (AnalyticsConnector.ConditionalUserProperty property : experiments) {
            clearProperty(property.name);
        }
    }

    private void updateExperiments(List<b_2> replacementExperiments) throws AbtException {
        // An empty replacement list means no entry should remain, so every property for the origin
        // is cleared.
        if (replacementExperiments.isEmpty()) {
            clearExperiments();
            return;
        }

        Set<String> experimentsToSet = new HashSet<>();
        for (b_2 experiment : replacementExperiments) {
            experimentsToSet.add(experiment.b());
        }

        // This single snapshot feeds both the clear step and the add step, so neither step sees
        // changes made by the other.
        List<AnalyticsConnector.ConditionalUserProperty> conditionalUserProperties = getConditionalProperties();
        Set<String> experimentsToClear = new HashSet<>();
        for (AnalyticsConnector.ConditionalUserProperty property : conditionalUserProperties) {
            experimentsToClear.add(property.name);
        }

        // Stored {A, B} with new entries whose b() values are {B, C}: A is cleared, B is left
        // untouched, and only C is added.
        clearProperties(filterProperties(conditionalUserProperties, experimentsToSet));
        addExperiments(filterNewExperiments(replacementExperiments, experimentsToClear));
    }

    private void checkAnalyticsAvailable() throws AbtException {
        // This check runs before any other work, so a missing connector fails here with
        // AbtException.
        if (analyticsProvider.get() == null) {
            throw new AbtException("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
        }
    }

    public void clearExperiments() throws AbtException {
        checkAnalyticsAvailable();

        clearProperties(getConditionalProperties());
    }

    public void replaceExperiments(List replacementExperiments) throws AbtException {
        checkAnalyticsAvailable();

        // The null check follows the analytics check, so if analytics is missing, a null list
        // yields AbtException instead.
        if (replacementExperiments == null) {
            throw new IllegalArgumentException("The replacementExperiments list is null.");
        } else {
            updateExperiments(fromMaps(replacementExperiments));
        }
    }
}
