/*
 * Holds typed references to the views of the fragment_home layout under a ConstraintLayout root:
 * article, exercise, language, tip and tutorial containers, a progress bar and a toolbar. inflate
 * creates the layout and passes its root to bind. bind finds each child by id in a fixed order and
 * throws on the first one that is missing. The toolbar child is wrapped in a ToolbarHeaderBinding,
 * so the header's own views are checked as part of binding this screen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.prinezo.faceyoga.R;
import hu.prinezo.faceyoga.screens.home.section.article.container.HomeArticlesContainer;
import hu.prinezo.faceyoga.screens.home.section.exercise.container.HomeExercisesContainer;
import hu.prinezo.faceyoga.screens.home.section.language.container.HomeLanguageContainer;
import hu.prinezo.faceyoga.screens.home.section.tip.container.HomeTipsContainer;
import hu.prinezo.faceyoga.screens.home.section.tutorial.container.HomeTutorialContainer;

/**
 * The constructor is private, so bind is the only way to create an instance, and it receives views
 * already verified as present.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeArticlesContainer articleContainer;

  @NonNull
  public final HomeExercisesContainer exerciseContainer;

  @NonNull
  public final HomeLanguageContainer languageContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final HomeTipsContainer tipContainer;

  /**
   * Nested binding for the header found under the id toolBar; its fields give the header's image,
   * title and avatar.
   */
  @NonNull
  public final ToolbarHeaderBinding toolbar;

  @NonNull
  public final HomeTutorialContainer tutorialContainer;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeArticlesContainer articleContainer,
      @NonNull HomeExercisesContainer exerciseContainer,
      @NonNull HomeLanguageContainer languageContainer, @NonNull ProgressBar progressBar,
      @NonNull HomeTipsContainer tipContainer, @NonNull ToolbarHeaderBinding toolbar,
      @NonNull HomeTutorialContainer tutorialContainer) {
    this.rootView = rootView;
    this.articleContainer = articleContainer;
    this.exerciseContainer = exerciseContainer;
    this.languageContainer = languageContainer;
    this.progressBar = progressBar;
    this.tipContainer = tipContainer;
    this.toolbar = toolbar;
    this.tutorialContainer = tutorialContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each step stores the id in id before calling findChildViewById, so when a lookup returns null,
   * the break leaves id pointing at the failed view. With tipContainer missing, for example,
   * articleContainer through progressBar are found. The break then skips the remaining lookups,
   * and the thrown message carries the resource name of tipContainer.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.articleContainer;
      HomeArticlesContainer articleContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleContainer == null) {
        break missingId;
      }

      id = R.id.exerciseContainer;
      HomeExercisesContainer exerciseContainer = ViewBindings.findChildViewById(rootView, id);
      if (exerciseContainer == null) {
        break missingId;
      }

      id = R.id.languageContainer;
      HomeLanguageContainer languageContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tipContainer;
      HomeTipsContainer tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // May throw for a missing view inside the header; that message then names the inner id.
      ToolbarHeaderBinding binding_toolbar = ToolbarHeaderBinding.bind(toolbar);

      id = R.id.tutorialContainer;
      HomeTutorialContainer tutorialContainer = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContainer == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; a root of another type throws ClassCastException here.
      return new FragmentHomeBinding((ConstraintLayout) rootView, articleContainer,
          exerciseContainer, languageContainer, progressBar, tipContainer, binding_toolbar,
          tutorialContainer);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters. The root is added
    // afterwards if attachToParent is set, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
