/*
 * View model holding one ReviewTextRepository, created together with it.
 */
package app.review

import androidx.lifecycle.ViewModel

class ReviewTextViewModel:ViewModel() {
    val repository: ReviewTextRepository = ReviewTextRepository();
}
