package com.ldf.tele7.domain.model.block

/**
 * One block of a page (news, programs, platforms or an ad) as the domain mappers give it.
 */
interface Block
