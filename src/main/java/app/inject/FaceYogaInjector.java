/*
 * Static member-injection setters for a FaceYoga instance. Each one stores its single argument in
 * a field without any check, so passing null leaves that field null. The argument type, not the
 * method name, shows which field is filled: setEventBus takes the activity injector component,
 * setSettings the interstitial ad manager, setTimer the new-badge tracker and setSound the
 * subscription view model.
 */
package app.inject;

import app.ads.InterstitialAdManager;

import analytics.RemoteConfigFetcher;

import app.injection.ActivityInjectorComponent;

import app.content.NewBadgeTracker;

import renmenex.sync.RenmeNexSyncManager;

import hu.prinezo.faceyoga.app.FaceYoga;

import app.language.LanguageManager;

import app.subscription.SubscriptionViewModel;

public abstract class FaceYogaInjector {
    public static void setEventBus(FaceYoga faceYoga, ActivityInjectorComponent component) {
        faceYoga.activityInjector = component;
    }

    public static void setSettings(FaceYoga faceYoga, InterstitialAdManager manager) {
        faceYoga.adManager = manager;
    }

    public static void setTimer(FaceYoga faceYoga, NewBadgeTracker tracker) {
        faceYoga.newBadgeTracker = tracker;
    }

    public static void setRepository(FaceYoga faceYoga, RemoteConfigFetcher fetcher) {
        faceYoga.firebaseRemoteConfigManager = fetcher;
    }

    public static void setAnalytics(FaceYoga faceYoga, LanguageManager manager) {
        faceYoga.languageManager = manager;
    }

    public static void setSound(FaceYoga faceYoga, SubscriptionViewModel viewModel) {
        faceYoga.subscriptionViewModel = viewModel;
    }

    public static void setResources(FaceYoga faceYoga, RenmeNexSyncManager manager) {
        faceYoga.syncManager = manager;
    }
}
