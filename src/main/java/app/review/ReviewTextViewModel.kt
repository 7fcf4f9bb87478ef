package app.review

import androidx.lifecycle.ViewModel

class ReviewTextViewModel:ViewModel() {
    /**
     * One repository instance lives as long as this ViewModel.
     */
    private val repository: ReviewTextRepository = ReviewTextRepository();
}
