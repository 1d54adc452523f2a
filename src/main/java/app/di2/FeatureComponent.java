package app.di2;

import eb.b_2;

/**
 * Declares nothing beyond b_2, and its Builder adds nothing to b_2.a_2.
 */
public interface FeatureComponent extends b_2 {
    interface Builder extends b_2.a_2 {

    }
}
