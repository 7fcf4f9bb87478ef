/*
 * Describes one template entry of the home list as an Epoxy model that inflates item_home. Each
 * setter calls onMutation first and then stores the value, either through HistoryItemModelBase's
 * setters or directly in positionListener. equals and hashCode compare the UI state, the click
 * callback, the alignment flag and only whether a listener is present, which decides when Epoxy
 * rebinds a row. The listener is also the only visibility callback that does anything, receiving
 * each visibility change.
 */
package app.home2;

import app.core.HomeItemState;
import app.home.TemplateItemUiState;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.mkxzg.portrait.gallery.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TemplateItemModel extends HistoryItemModelBase implements GeneratedModel<HomeItemState> {
    /**
     * Public and set only through positionListener(...); equals and hashCode see only whether it
     * is null, so swapping one listener for another does not count as a model change.
     */
    public OnModelVisibilityChangedListener<TemplateItemModel, HomeItemState> positionListener;

    /**
     * Returns this class rather than EpoxyModel so further builder calls such as uiState can be
     * chained.
     */
    public final TemplateItemModel withId(long id) {
        super.id(id);
        return this;
    }

    public final TemplateItemModel uiState(TemplateItemUiState uiState) {
        // onMutation must run before the write so Epoxy can reject changes to a model already
        // added to a controller.
        onMutation();
        setUiState(uiState);
        return this;
    }

    public final TemplateItemModel leftAligned(boolean leftAligned) {
        onMutation();
        setLeftAligned(leftAligned);
        return this;
    }

    public final TemplateItemModel onItemClick(Function1<? super TemplateItemUiState, Unit> onItemClick) {
        onMutation();
        setOnItemClick(onItemClick);
        return this;
    }

    public final TemplateItemModel positionListener(OnModelVisibilityChangedListener<TemplateItemModel, HomeItemState> positionListener) {
        onMutation();
        // Stored on this class directly, unlike the other properties, which go through the base
        // setters.
        this.positionListener = positionListener;
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, HomeItemState objectToBind, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(HomeItemState holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected final int getDefaultLayout() {
        return R.layout.item_home;
    }

    @Override
    public final void unbind(HomeItemState holder) {
        super.unbind(holder);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TemplateItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TemplateItemModel that = (TemplateItemModel) o;
        that.getClass();
        // Listeners are compared only by presence: one set and one null differ, two different
        // listeners count as equal.
        if ((this.positionListener == null) != (that.positionListener == null)) {
            return false;
        }
        if (getUiState() != null ? !getUiState().equals(that.getUiState()) : that.getUiState() != null) {
            return false;
        }
        // Unlike the listener, the click callback is compared with its own equals.
        if (getOnItemClick() != null ? !getOnItemClick().equals(that.getOnItemClick()) : that.getOnItemClick() != null) {
            return false;
        }
        return getLeftAligned() == that.getLeftAligned();
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // These three steps add no field values and only scale the base hash.
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // Adds 1 or 0 for listener presence, matching equals so models that compare equal also
        // hash equal.
        result = 31 * result + (positionListener != null ? 1 : 0);
        result = 31 * result + (getUiState() != null ? getUiState().hashCode() : 0);
        result = 31 * result + (getOnItemClick() != null ? getOnItemClick().hashCode() : 0);
        return 31 * result + (getLeftAligned() ? 1 : 0);
    }

    @Override
    public final String toString() {
        // leftAligned is printed under the label leftPos.
        return "TemplateItemModel_{uiState=" + getUiState() + ", leftPos=" + getLeftAligned() + "}" + super.toString();
    }

    @Override
    public final EpoxyModel<HomeItemState> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityStateChanged(int viewIndex, HomeItemState holder) {
    }

    /**
     * Forwards the visibility to the listener, and does nothing when no listener is set.
     */
    @Override
    public final void onVisibilityChanged(float x, float y, int index, int total, HomeItemState holder) {
        // Reads the field once so the null check and the call use the same reference.
        OnModelVisibilityChangedListener<TemplateItemModel, HomeItemState> listener = positionListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, holder, x, y, index, total);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(HomeItemState holder) {
    }
}
