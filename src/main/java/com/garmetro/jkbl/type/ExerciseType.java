package com.garmetro.jkbl.type;

public enum ExerciseType {
    DEFAULT, // 默认
    ORDER,// 顺序练习
    CHAPTER,// 章节练习
    SEPCIAL,// 专项练习
    RANDOM, // 随机练习
    STRENGTHEN, //强化练习
    WRONG,// 错误练习
    KNOWLEDGE
}
