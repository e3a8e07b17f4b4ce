package com.bralevex.davai;

import androidx.lifecycle.q;
import androidx.lifecycle.z;

public class ResultViewModel extends z {
    public q<BoolResult> results = new q<>();
}
