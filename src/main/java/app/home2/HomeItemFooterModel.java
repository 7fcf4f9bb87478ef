/*
 * Describes the home list's footer row as an Epoxy model that inflates item_home_footer and gets a
 * fixed id through withFooterId. It adds no fields of its own, so equality and hashing rest on
 * LinkTextModelBase. addTo records the model with debug validation, and the two bind hooks then
 * compare against that record to catch changes made after adding.
 */
package app.home2;

import app.core.HomeItemState;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.mkxzg.portrait.gallery.R;

public final class HomeItemFooterModel extends LinkTextModelBase implements GeneratedModel<HomeItemState> {

    public final HomeItemFooterModel withFooterId() {
        // The string id is hashed into Epoxy's long id, so every footer built this way shares one
        // id and diffs as the same item.
        id("HomeItemFooter");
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
        // Runs after the base add so the recorded state is the one the controller holds, which
        // handlePreBind and handlePostBind later check against.
        addWithDebugValidation(controller);
    }

    @Override
    protected final int getDefaultLayout() {
        return R.layout.item_home_footer;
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
        if (!(o instanceof HomeItemFooterModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HomeItemFooterModel that = (HomeItemFooterModel) o;
        that.getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // These four multiplications add no field values, so the result is just the base hash
        // times 31 to the fourth; equals also defers to the base, so equal models still hash
        // equal.
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        return result;
    }

    @Override
    public final String toString() {
        return "FooterItemModel_{}" + super.toString();
    }

    @Override
    public final EpoxyModel<HomeItemState> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityStateChanged(int viewIndex, HomeItemState holder) {
    }

    @Override
    public final void onVisibilityChanged(float x, float y, int index, int total, HomeItemState holder) {
    }

    @Override
    public final void onViewDetachedFromWindow(HomeItemState holder) {
    }
}
