package soldenor.oflfjased.deassof.mimerel.adiao

import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.core.data.changeface.ChangeFaceApi
import jalrito.wslo.deassof.Api
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sdk.core.common.network.api.LoadException
import soldenor.oflfjased.deassof.mimerel.ed.lfwoliwl.BitmapSaver
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils
import java.io.File
import java.net.URL

/**
 * The clarity-enhance page's work, through the tree's img_repair client: upload the picture,
 * ask for the repaired result, download it, save it to the gallery.
 */
class PhotoLimpidViewModel : ViewModel() {
    var imagePath = ""
    /** The cached copy of the original. */
    var outputPath = ""
    /** The downloaded repaired picture; empty until a download succeeded. */
    var limpidImagePath = ""
    /** The upload's id (null on failure) and the failure's code. */
    val uploadResult = MutableLiveData<Pair<String?, Int>>()
    /** The repaired picture's address, null or empty on failure. */
    val processedPath = MutableLiveData<String?>()

    fun saveOriginalImageToCache(path: String) {
        imagePath = path
        val cache = File(StorageUtils.createCacheImagePath(Api.getContext(), ".jpg"))
        if (runCatching { StorageUtils.copyFile(File(path), cache) }.getOrDefault(false)) {
            outputPath = cache.path
        }
    }

    fun uploadImage(path: String) {
        viewModelScope.launch {
            uploadResult.value = withContext(Dispatchers.IO) {
                try {
                    Pair(ChangeFaceApi.INSTANCE.repairImage(0, path, null, true), 0)
                } catch (e: LoadException) {
                    Pair(null, e.code)
                } catch (e: Exception) {
                    Pair(null, -1)
                }
            }
        }
    }

    fun fetchChangeResult(fileId: String) {
        viewModelScope.launch {
            processedPath.value = withContext(Dispatchers.IO) {
                runCatching { ChangeFaceApi.INSTANCE.getRecordResult(fileId, 0).items.firstOrNull()?.imageUrl }
                    .getOrNull()
            }
        }
    }

    suspend fun downloadRepairedImage(url: String): Boolean = withContext(Dispatchers.IO) {
        val target = File(StorageUtils.createCacheImagePath(Api.getContext(), ".jpg"))
        runCatching {
            URL(url).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
            limpidImagePath = target.path
        }.isSuccess
    }

    suspend fun saveLimpidImageToSystemGallery() = withContext(Dispatchers.IO) {
        BitmapFactory.decodeFile(limpidImagePath)?.let { BitmapSaver.saveToGallery(Api.getContext(), it) }
    }
}
