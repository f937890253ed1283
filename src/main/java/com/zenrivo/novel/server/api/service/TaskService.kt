/*
 * Declares the Retrofit endpoints under "task/" for listing tasks, changing a task's state and
 * checking in. Each call POSTs a RequestBean and emits one ResponseBean.
 */
package com.zenrivo.novel.server.api.service

import com.zenrivo.novel.server.api.query.ModifyTaskStateQuery
import com.zenrivo.novel.server.api.vo.CheckinVo
import com.zenrivo.novel.server.api.vo.TaskVo
import com.zhexinit.ov.common.bean.RequestBean
import com.zhexinit.ov.common.bean.ResponseBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * updateTaskState and checkin reply with an empty Void envelope. To see the new task or check-in
 * state, a caller has to call getTaskList or getCheckInfo again.
 */
interface TaskService {

    /**
     * 查询任务列表
     */
    @POST("task/getTaskList")
    fun getTaskList(@Body query: RequestBean<Void>): Observable<ResponseBean<List<TaskVo>>>

    /**
     * 修改任务状态
     * 包括：未完成、已完成待领取、已领取
     */
    @POST("task/updateTaskState")
    fun updateTaskState(@Body query: RequestBean<ModifyTaskStateQuery>): Observable<ResponseBean<Void>>

    /**
     * 签到
     */
    @POST("task/checkin")
    fun checkin(@Body query: RequestBean<Void>): Observable<ResponseBean<Void>>

    /**
     * 获取签到信息
     */
    @POST("task/getCheckInfo")
    fun getCheckInfo(@Body query: RequestBean<Void>): Observable<ResponseBean<CheckinVo>>
}
