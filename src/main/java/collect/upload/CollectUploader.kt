/*
 * Top-level functions, callable from Java as static methods of CollectUploader, each pass one call
 * to the CollectDataManager singleton. They cover collect records: setup, insert by fid, upload,
 * and deleting already uploaded entries.
 */
@file:JvmName("CollectUploader")

package collect.upload

import android.content.Context
import collect.CollectDataManager

fun initCollect() {
    CollectDataManager.getInstance().collectInit()
}

fun clearUploadedCollect() {
    CollectDataManager.getInstance().deleteAlreadyUploadCollectEntity()
}

fun uploadCollectWithLimit(mContext: Context) {
    CollectDataManager.getInstance().getLimitAndUpload(mContext)
}

fun insertCollect(fid: Int) {
    CollectDataManager.getInstance().insertData(fid)
}

fun generateRandomUuid(limit: Int) {
    CollectDataManager.getInstance().createRandomUUID(limit)
}

fun uploadCollectEntities() {
    CollectDataManager.getInstance().uploadToQfCollectEntity()
}
