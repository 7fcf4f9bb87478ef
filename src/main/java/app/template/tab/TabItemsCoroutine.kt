package app.template.tab

import androidx.lifecycle.LiveDataScope
import app.camera.repo.ReportStatusTask
import app.camera.repo.UpdateStatusLambda
import app.model.UserTemplateModel
import app.network.Result2
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.util3.FlowUtils
import app.viewtree.FlowConverter
import app.ui4.DebugFlags
import ih.p0_2
import lh.f_2
import lh.j0_2
import logging.AppLog

// Emitted codes: 300001 loading, 300002 data, 300003 empty list, 300004 missing data or error
class TabItemsCoroutine constructor(val mode :Int, val viewModel: TemplateViewModel, val pageNumber :Int) {

    suspend operator fun invoke(collector: LiveDataScope<Pair<Int, Any?>>) {
        if(mode == 0){
            val repository = viewModel.repository.value
            val flow = FlowConverter.asFlow(FlowUtils.flowOn(j0_2<Result2<List<UserTemplateModel>>>(UpdateStatusLambda(pageNumber, repository, null)), p0_2.b))
            flow.a(LoadResultCollector(collector))
        }else if(mode == 1){
            val repository = viewModel.repository.value
            val flow = FlowConverter.asFlow(FlowUtils.flowOn(j0_2<Result2<List<UserTemplateModel>>>(ReportStatusTask(pageNumber, repository, null)), p0_2.b))
            flow.a(LoadStatusCollector(collector))
        }
    }

    class LoadResultCollector(val collector: LiveDataScope<Pair<Int,Any?>>) :
        f_2<Result2<List<UserTemplateModel>>> {
        override suspend fun b(value: Result2<List<UserTemplateModel>>) {
            if (value is Result2.Loading) {
                collector.emit(Pair(300001,emptyList<UserTemplateModel>()))
            }
            if (value is Result2.Success) {
                if(value.data == null){
                    collector.emit(Pair(300004,emptyList<UserTemplateModel>()))
                }else if(value.data.isEmpty()){
                    collector.emit(Pair(300003,emptyList<UserTemplateModel>()))
                }else{
                    collector.emit(Pair(300002,value.data))
                }

            }
            if (value is Result2.Error) {
                val exception = value.exception
                if (DebugFlags.isDebug()) {
                    val error: String = exception?.localizedMessage ?: ""
                    val logger = AppLog.logger
                    logger.error(exception, LogFormatter.format(TagFormatter.tag(logger, "REFACE_TAG", '['), "", error))
                }
                collector.emit(Pair(300004,emptyList<UserTemplateModel>()))
            }
        }
    }

    class LoadStatusCollector(val collector: LiveDataScope<Pair<Int,Any?>>) :
        f_2<Result2<List<UserTemplateModel>>> {
        override suspend fun b(value: Result2<List<UserTemplateModel>>) {
            if (value is Result2.Loading) {
                collector.emit(Pair(300001,emptyList<UserTemplateModel>()))
            }
            if (value is Result2.Success) {
                if(value.data == null){
                    collector.emit(Pair(300004,emptyList<UserTemplateModel>()))
                }else if(value.data.isEmpty()){
                    collector.emit(Pair(300003,emptyList<UserTemplateModel>()))
                }else{
                    collector.emit(Pair(300002,value.data))
                }

            }
            if (value is Result2.Error) {
                val exception = value.exception
                if (DebugFlags.isDebug()) {
                    val error: String = exception?.localizedMessage ?: ""
                    val logger = AppLog.logger
                    logger.error(exception, LogFormatter.format(TagFormatter.tag(logger, "REFACE_TAG", '['), "", error))
                }
                collector.emit(Pair(300004,emptyList<UserTemplateModel>()))
            }
        }
    }
}
