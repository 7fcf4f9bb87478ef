package app.home2;

import app.core.HomeItemState;
import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.p_2;
import com.airbnb.epoxy.u_2;
import com.mkxzg.portrait.gallery.R;

/**
 * Row model for a home list item that reports its visible position through an optional listener.
 */
public final class TemplateItemModel extends HistoryItemModelBase implements b0_2<HomeItemState> {
    public n0_2<TemplateItemModel, HomeItemState> positionListener;

    /**
     * Sets the id and returns the concrete type so further setters can be chained.
     */
    public final TemplateItemModel withId(long id) {
        super.j(id);
        return this;
    }

    @Override
    public final void a(HomeItemState holder, int i) {
        t(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int i, HomeItemState holder) {
        t(i, "The model was changed during the bind call.");
    }

    @Override
    public final void c(p_2 controller) {
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final int h() {
        return R.layout.item_home;
    }

    @Override
    public final void s(HomeItemState holder) {
        super.bindHolder(holder);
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
        // Only the presence of a listener is compared, so swapping one listener for another does
        // not count as a change.
        if ((this.positionListener == null) != (that.positionListener == null)) {
            return false;
        }
        if (getUiState() != null ? !getUiState().equals(that.getUiState()) : that.getUiState() != null) {
            return false;
        }
        if (getOnItemClick() != null ? !getOnItemClick().equals(that.getOnItemClick()) : that.getOnItemClick() != null) {
            return false;
        }
        // The alignment flag takes part in equality, so flipping it makes the list treat the row
        // as changed.
        return this.leftAligned == that.leftAligned;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // Mirrors equals by hashing only whether a listener is set, keeping equal models on equal
        // hashes.
        result = 31 * result + (positionListener != null ? 1 : 0);
        result = 31 * result + (getUiState() != null ? getUiState().hashCode() : 0);
        result = 31 * result + (getOnItemClick() != null ? getOnItemClick().hashCode() : 0);
        return 31 * result + (leftAligned ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "TemplateItemModel_{uiState=" + getUiState() + ", leftPos=" + leftAligned + "}" + super.toString();
    }

    @Override
    public final u_2 j(long id) {
        super.j(id);
        return this;
    }

    @Override
    public final void r(int viewIndex, HomeItemState holder) {
    }

    /**
     * Forwards only the x value, and does nothing when no listener is set.
     */
    @Override
    public final void q(float x, float y, int index, int total, HomeItemState holder) {
        n0_2<TemplateItemModel, HomeItemState> listener = positionListener;
        if (listener != null) {
            listener.a(this, holder, x);
        }
    }

    @Override
    public final void x(HomeItemState holder) {
    }
}
