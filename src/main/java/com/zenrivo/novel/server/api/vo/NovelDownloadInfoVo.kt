/*
 * Describes the zip pack for one book: the pack id, its update status, the file size, the download
 * link and the zip's MD5.
 */
package com.zenrivo.novel.server.api.vo

/**
 * Unlike most classes here, this one does not implement Serializable.
 */
class NovelDownloadInfoVo {

    /**
     * 书籍id
     */
    var novelId: Long? = null
    /**
     * 小说包ID
     */
    var novelPackId: String? = null
    /**
     * 小说包更新状态
     */
    var packUpdateStatus: Int? = null
    /**
     * zip文件大小
     */
    var packFileSize: Long? = null
    /**
     * zip包下载地址
     */
    var packDownloadUrl: String? = null
    /**
     * zip文件的md5
     */
    var packFileMd5: String? = null
}
