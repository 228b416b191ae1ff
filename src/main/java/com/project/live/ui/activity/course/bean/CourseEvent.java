package com.project.live.ui.activity.course.bean;

import com.project.live.event.BaseEvent;

/**
 * Course page event: action 1 load the recommended videos, 2 the collection, 3 the topics, 4 a
 * course's catalogue; page is the page to load.
 */
public class CourseEvent extends BaseEvent {

    private int page;

    public CourseEvent(int actionType) {
        super(actionType);
    }

    public CourseEvent(int actionType, int page) {
        super(actionType);
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
