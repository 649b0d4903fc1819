/*
 * Decides between personalized and non-personalized ads and then loads them. checkForConsent asks
 * the consent SDK for the stored status. A known status goes straight to showPersonalizedAds or
 * showNonPersonalizedAds, while an unknown status either opens a consent form through
 * requestConsent or falls back to personalized ads. Both show methods build one AdRequest that
 * serves the banner and, when bannerOnly is false, a new interstitial. The form field is shared so
 * that the load callback can show the form that requestConsent built.
 */
package com.dalrenor.sixpackabsfitnesschallenge.data;

import android.app.Activity;
import android.os.Bundle;

import com.dalrenor.sixpackabsfitnesschallenge.R;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Runs the consent check and loads ads. While bannerOnly is true, only the banner is requested
 * and interstitials are never created.
 */
public class AdManager {
        private AdView mAdView;
        /**
         * Read at the moment each show method runs, not when checkForConsent is called.
         */
        public boolean bannerOnly = true;
        /**
         * Replaced with a new instance on each show call while bannerOnly is false, and stays null
         * otherwise.
         */
        private InterstitialAd mInterstitialAd;
        /**
         * Null until the first consent request, and assigned before form.load so that showForm
         * sees it when the load callback fires.
         */
        private ConsentForm form;

        public void checkForConsent(final Activity activity, final AdView adView){
            ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
            String[] publisherIds = {"pub-0000000000000000"};
            // Sets the under-age-of-consent tag on the shared ConsentInformation before the status
            // update is requested.
            consentInformation.setTagForUnderAgeOfConsent(true);
            // The result arrives asynchronously, and nothing is loaded until one of the two
            // callbacks runs.
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                    switch(consentStatus){
                        case PERSONALIZED:
                            showPersonalizedAds(activity, adView); break;
                        case NON_PERSONALIZED:
                            showNonPersonalizedAds(activity,adView); break;
                        case UNKNOWN:
                            // For an unknown status, a form is needed only when the request
                            // location is in the EEA or cannot be determined; elsewhere
                            // personalized ads load without asking.
                            if (ConsentInformation.getInstance(activity.getBaseContext()).isRequestLocationInEeaOrUnknown()){
                                requestConsent(activity, adView);
                            }
                            else {
                                showPersonalizedAds(activity, adView);
                            }
                            break;
                    }
                }

                // On failure no show method runs, so neither a banner nor an interstitial is
                // requested in this call.
                @Override
                public void onFailedToUpdateConsentInfo(String errorDescription) {

                }
            });
        }

        private void requestConsent(final Activity activity, final AdView adView){
            URL privacyUrl = null;
            try{
                privacyUrl = new URL("https://privacy.example/policy");
            }catch (MalformedURLException e){
                e.printStackTrace();
            }

            form = new ConsentForm.Builder(activity, privacyUrl)
                    .withListener(new ConsentFormListener() {
                        @Override
                        public void onConsentFormLoaded() {
                            showForm();
                        }

                        @Override
                        public void onConsentFormOpened() {

                        }

                        @Override
                        public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                            // Choosing ad-free requests no ads at all; an UNKNOWN result after the
                            // form is handled the same as NON_PERSONALIZED.
                            if (!userPrefersAdFree){
                                switch(consentStatus){
                                    case PERSONALIZED:
                                        showPersonalizedAds(activity, adView); break;
                                    case NON_PERSONALIZED:
                                        showNonPersonalizedAds(activity,adView); break;
                                    case UNKNOWN:
                                        showNonPersonalizedAds(activity,adView); break;
                                }
                            }
                        }

                        @Override
                        public void onConsentFormError(String errorDescription) {

                        }
                    })
                    .withPersonalizedAdsOption()
                    .withNonPersonalizedAdsOption()
                    .build();
            // Loading is asynchronous, and the form becomes visible only through
            // onConsentFormLoaded, which calls showForm.
            form.load();
        }

        private void showForm(){
            if (form != null){
                form.show();
            }
        }

        /**
         * The two bundles differ only in the npa entry, and both set the same content rating cap.
         */
        public Bundle getNonPersonalizedAdsBundle() {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            extras.putString("max_ad_content_rating", "MA");
            return extras;
        }

        public Bundle getPersonalizedAdsBundle() {
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "MA");
            return extras;
        }

        /**
         * Builds the request with the personalized bundle and uses that same request for the
         * interstitial and the banner.
         */
        public void showPersonalizedAds(final Activity activity, AdView adView){
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, getPersonalizedAdsBundle()).build();

            // The interstitial is created only when bannerOnly is false, and its listener shows it
            // as soon as it loads.
            if (!bannerOnly){mInterstitialAd = new InterstitialAd(activity);
                // set the ad unit ID
                mInterstitialAd.setAdUnitId(activity.getString(R.string.interstitial));
                // Load ads into Interstitial Ads
                mInterstitialAd.loadAd(adRequest);
                // Prepare an Interstitial Ad Listener
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        // Call displayInterstitial() function
                        displayInterstitial();
                    }
                });}

            // A null adView skips the banner, and mAdView keeps the last non-null view passed in.
            if (adView!=null){mAdView=adView;
                mAdView.loadAd(adRequest);}
        }
        /**
         * Same flow as showPersonalizedAds, with the non-personalized bundle.
         */
        public void showNonPersonalizedAds(final Activity activity, AdView adView){
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle()).build();
            if (!bannerOnly){
                mInterstitialAd = new InterstitialAd(activity);
                // set the ad unit ID
                mInterstitialAd.setAdUnitId(activity.getString(R.string.interstitial));
                // Load ads into Interstitial Ads
                mInterstitialAd.loadAd(adRequest);
                // Prepare an Interstitial Ad Listener
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        // Call displayInterstitial() function
                        displayInterstitial();
                    }
                });}
            if (adView!=null){mAdView=adView;
                // Load ads into Banner Ads
                mAdView.loadAd(adRequest);}
        }

    /**
     * Requires that an interstitial was created first. If bannerOnly was true in every earlier
     * load, mInterstitialAd is null and this throws.
     */
    public void displayInterstitial() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

}
